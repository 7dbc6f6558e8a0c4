/*
 * Aggregated sales figures for one game under one operator. The game is identified by index and
 * two name fields, and the operator by index and id. The record carries play and bet counts,
 * player win and lose counts, and total bet, returned and profit amounts. The class only stores
 * values. No field is computed from another, and the boxed counters stay null until set, so
 * unboxing an unset one throws NullPointerException.
 */
package com.raltatro.game.server.common.model.system;

import java.math.BigDecimal;

public class SalesReportByGameVO {
    /**
     * gameIdx and opIdx together identify the row. Neither is checked against infoName or opId.
     */
    private Integer gameIdx;
    /**
     * infoName and infoDisplayName are separate strings. Neither is derived from the other.
     */
    private String infoName;
    private String infoDisplayName;
    private Integer opIdx;
    private String opId;
    /**
     * totalPlayCount and totalBetCount are independent. This class enforces no relation between
     * them.
     */
    private Integer totalPlayCount;
    private Integer totalBetCount;
    /**
     * The win and lose counts are not required to add up to either total count.
     */
    private Integer playerWinCount;
    private Integer playerLoseCount;
    /**
     * The amounts are BigDecimal. BigDecimal.equals also compares scale, so comparing amounts
     * numerically needs compareTo.
     */
    private BigDecimal totalBetAmount;
    private BigDecimal returnedAmount;
    /**
     * profitAmount is stored as given. Setting a bet total of 100 and a returned total of 80
     * leaves it unchanged, so the code filling the object must supply it.
     */
    private BigDecimal profitAmount;

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public Integer getTotalPlayCount() {
        return totalPlayCount;
    }

    public void setTotalPlayCount(Integer totalPlayCount) {
        this.totalPlayCount = totalPlayCount;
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

    public Integer getGameIdx() {
        return gameIdx;
    }

    public void setGameIdx(Integer gameIdx) {
        this.gameIdx = gameIdx;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public Integer getOpIdx() {
        return opIdx;
    }

    public void setOpIdx(Integer opIdx) {
        this.opIdx = opIdx;
    }

    public Integer getTotalBetCount() {
        return totalBetCount;
    }

    public void setTotalBetCount(Integer totalBetCount) {
        this.totalBetCount = totalBetCount;
    }

    public String getInfoDisplayName() {
        return infoDisplayName;
    }

    public void setInfoDisplayName(String infoDisplayName) {
        this.infoDisplayName = infoDisplayName;
    }
}
