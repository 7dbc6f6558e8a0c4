/*
 * Holds one row of daily report figures: an index, the report date as a String, an operator id, an
 * infoName, four Integer counts, three BigDecimal amounts and a currency code. It is a plain bean
 * with no logic, so any relation among the counts or among totalBet, totalReturn and profit is set
 * by whoever fills it and never checked here.
 */
package com.raltatro.game.server.common.model.report;

import java.math.BigDecimal;

public class MoCaReportDailyGameVO {
    private Integer idx;
    /**
     * Kept as text, so its format is whatever the producer supplies; no date parsing or validation
     * happens in this class.
     */
    private String reportDate;
    private String opId;
    private String infoName;
    /**
     * Counts are boxed and start as null, and null means never set, which differs from a count of
     * zero.
     */
    private Integer betCount;
    private Integer winCount;
    private Integer playerWinCount;
    private Integer playerLoseCount;

    /**
     * Amounts use BigDecimal, so values keep exact decimal digits; each stays null until set, and
     * arithmetic on an unset one throws NullPointerException.
     */
    private BigDecimal totalBet;
    private BigDecimal totalReturn;
    private BigDecimal profit;

    private String currency;

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public Integer getBetCount() {
        return betCount;
    }

    public void setBetCount(Integer betCount) {
        this.betCount = betCount;
    }

    public Integer getWinCount() {
        return winCount;
    }

    public void setWinCount(Integer winCount) {
        this.winCount = winCount;
    }

    public Integer getPlayerWinCount() {
        return playerWinCount;
    }

    public void setPlayerWinCount(Integer playerWinCount) {
        this.playerWinCount = playerWinCount;
    }

    public Integer getPlayerLoseCount() {
        return playerLoseCount;
    }

    public void setPlayerLoseCount(Integer playerLoseCount) {
        this.playerLoseCount = playerLoseCount;
    }

    public BigDecimal getTotalBet() {
        return totalBet;
    }

    public void setTotalBet(BigDecimal totalBet) {
        this.totalBet = totalBet;
    }

    public BigDecimal getTotalReturn() {
        return totalReturn;
    }

    public void setTotalReturn(BigDecimal totalReturn) {
        this.totalReturn = totalReturn;
    }

    public BigDecimal getProfit() {
        return profit;
    }

    public void setProfit(BigDecimal profit) {
        this.profit = profit;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
