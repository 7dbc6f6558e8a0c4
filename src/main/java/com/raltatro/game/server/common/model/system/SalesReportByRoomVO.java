/*
 * The same sales counters and amounts as the per-game report, keyed by room, operator and user
 * instead of by game. It is a plain holder: each getter returns the last value set, and unset
 * fields, counts included, read as null.
 */
package com.raltatro.game.server.common.model.system;

import java.math.BigDecimal;

public class SalesReportByRoomVO {
    /**
     * roomIdx, opIdx and userIdx together key the row. The class keeps no names for them.
     */
    private Integer roomIdx;
    private Integer opIdx;
    private Integer userIdx;
    /**
     * The play and bet counts are separate totals, with no enforced relation between them.
     */
    private Integer totalPlayCount;
    private Integer totalBetCount;
    /**
     * The win and lose counts need not add up to either total.
     */
    private Integer playerWinCount;
    private Integer playerLoseCount;
    /**
     * Amounts are BigDecimal. Compare them with compareTo, because equals also checks scale.
     */
    private BigDecimal totalBetAmount;
    private BigDecimal returnedAmount;
    /**
     * Profit is not derived from the bet and returned amounts. It holds whatever was set.
     */
    private BigDecimal profitAmount;

    public Integer getRoomIdx() {
        return roomIdx;
    }

    public void setRoomIdx(Integer roomIdx) {
        this.roomIdx = roomIdx;
    }

    public Integer getOpIdx() {
        return opIdx;
    }

    public void setOpIdx(Integer opIdx) {
        this.opIdx = opIdx;
    }

    public Integer getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(Integer userIdx) {
        this.userIdx = userIdx;
    }

    public Integer getTotalPlayCount() {
        return totalPlayCount;
    }

    public void setTotalPlayCount(Integer totalPlayCount) {
        this.totalPlayCount = totalPlayCount;
    }

    public Integer getTotalBetCount() {
        return totalBetCount;
    }

    public void setTotalBetCount(Integer totalBetCount) {
        this.totalBetCount = totalBetCount;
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

    public BigDecimal getTotalBetAmount() {
        return totalBetAmount;
    }

    public void setTotalBetAmount(BigDecimal totalBetAmount) {
        this.totalBetAmount = totalBetAmount;
    }

    public BigDecimal getReturnedAmount() {
        return returnedAmount;
    }

    public void setReturnedAmount(BigDecimal returnedAmount) {
        this.returnedAmount = returnedAmount;
    }

    public BigDecimal getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(BigDecimal profitAmount) {
        this.profitAmount = profitAmount;
    }
}
