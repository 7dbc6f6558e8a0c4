/*
 * One bar of a games revenue chart: a date label with bet, result and proceeds amounts. The values
 * are set independently, so no amount is derived from the others.
 */
package com.raltatro.game.server.common.model.system;

import java.math.BigDecimal;

public class GamesRevenueStatisticsBarData {
    /**
     * Kept as a String, so its format is whatever the caller sets.
     */
    private String date;
    private BigDecimal bet;
    private BigDecimal result;
    /**
     * Set separately and not computed from bet and result here.
     */
    private BigDecimal proceeds;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public BigDecimal getBet() {
        return bet;
    }

    public void setBet(BigDecimal bet) {
        this.bet = bet;
    }

    public BigDecimal getResult() {
        return result;
    }

    public void setResult(BigDecimal result) {
        this.result = result;
    }

    public BigDecimal getProceeds() {
        return proceeds;
    }

    public void setProceeds(BigDecimal proceeds) {
        this.proceeds = proceeds;
    }

    @Override
    public String toString() {
        // Quotes the date but not the amounts; unset BigDecimal fields print as null.
        return "GamesRevenueStatisticsBarData{" +
                "date='" + date + '\'' +
                ", bet=" + bet +
                ", result=" + result +
                ", proceeds=" + proceeds +
                '}';
    }
}
