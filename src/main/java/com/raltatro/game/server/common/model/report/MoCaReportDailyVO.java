/*
 * Holds one row of daily report figures with the same fields as MoCaReportDailyGameVO except
 * infoName: index, report date text, operator id, four Integer counts, three BigDecimal amounts
 * and a currency. No logic runs here, and consistency between the amounts and the counts is left
 * to whoever fills the object.
 */
package com.raltatro.game.server.common.model.report;

import java.math.BigDecimal;

public class MoCaReportDailyVO {
    private Integer idx;
    /**
     * The date is a String, so sorting or comparing rows by it depends entirely on the text format
     * the producer uses.
     */
    private String reportDate;
    private String opId;

    /**
     * Boxed counts can be null, which is distinct from a count of zero.
     */
    private Integer betCount;
    private Integer winCount;
    private Integer playerWinCount;
    private Integer playerLoseCount;

    /**
     * BigDecimal keeps exact decimal values for money; each total is null until its setter runs.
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
