/*
 * Daily sales totals for one operator. It pairs a calendar day with play and bet counts, win and
 * lose counts, and bet, returned and profit amounts. The date uses a day-only format in both
 * directions: DateSerialize writes the JSON, and Spring binds from "yyyy-MM-dd". All other fields
 * are stored exactly as set, and unset ones stay null.
 */
package com.raltatro.game.server.common.model.system;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateSerialize;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

public class SalesReportVO {

    /**
     * Unlike the other reports, this one uses DateSerialize and a day-only pattern. A bound value
     * therefore carries no time of day, and any time part in a set Date is not kept in the JSON
     * output.
     */
    @JsonSerialize(using = DateSerialize.class)
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date date;
    /**
     * The operator is identified only by its string id, with no numeric index.
     */
    private String opId;
    /**
     * The play and bet counts are independent totals, with no relation enforced between them.
     */
    private Integer totalPlayCount;
    private Integer totalBetCount;
    /**
     * The win and lose counts need not sum to either total.
     */
    private Integer playerWinCount;
    private Integer playerLoseCount;
    /**
     * The amounts are BigDecimal. Profit is not computed here from the bet and returned amounts.
     */
    private BigDecimal totalBetAmount;
    private BigDecimal returnedAmount;
    private BigDecimal profitAmount;

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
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

    public Integer getTotalBetCount() {
        return totalBetCount;
    }

    public void setTotalBetCount(Integer totalBetCount) {
        this.totalBetCount = totalBetCount;
    }
}
