/*
 * Mutable bean for an operator's slot group row: identity, owner, currency and state, plus running
 * totals, RTP counters and three jackpot amounts held as BigDecimal. setDefaultIfNull is its only
 * logic: it fills currency and state when they are absent and leaves every other field unchanged.
 * The state is stored as a plain code string taken from SlotGroupStateType, not as the enum.
 */
package com.raltatro.game.server.common.model.system;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateTimeSerialize;
import com.raltatro.game.server.common.model.type.SlotGroupStateType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One slot group of an operator: its id, the owning operator's index, currency and state code
 * (SlotGroupStateType code). Each operator gets a default group named after its operator id.
 */
public class SlotGroupVO {

    private Integer idx;
    private String groupId;
    private Integer groupOpIdx;
    private String groupCurrency;
    /**
     * Held as the code string rather than the enum, so any string is accepted here.
     */
    private String groupState;
    /**
     * The totals, RTP counters and jackpots get no defaults, so on a new group they stay null, and
     * calling add on one throws NullPointerException unless it was set first.
     */
    private BigDecimal groupTotalBet;
    private BigDecimal groupTotalReturned;
    private BigDecimal groupRtpBet;
    private BigDecimal groupRtpReturned;
    private BigDecimal groupJackpot1;
    private BigDecimal groupJackpot2;
    private BigDecimal groupJackpot3;

    /**
     * Only JSON output is formatted here; unlike the channel beans, there is no DateTimeFormat for
     * binding request input.
     */
    @JsonSerialize(using = DateTimeSerialize.class)
    private Date createDate;

    /**
     * Fills the values still unset with the defaults of a new group in the given currency.
     */
    public void setDefaultIfNull(String currency) {
        // Only null values are replaced. For example, with groupCurrency "EUR" and currency "USD"
        // the group stays "EUR"; with groupCurrency null it becomes "USD". A null argument leaves
        // the field null.
        if (groupCurrency == null) groupCurrency = currency;
        // A new group starts in the USE state, stored as its code.
        if (groupState == null) groupState = SlotGroupStateType.USE.getCode();
    }

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Integer getGroupOpIdx() {
        return groupOpIdx;
    }

    public void setGroupOpIdx(Integer groupOpIdx) {
        this.groupOpIdx = groupOpIdx;
    }

    public String getGroupCurrency() {
        return groupCurrency;
    }

    public void setGroupCurrency(String groupCurrency) {
        this.groupCurrency = groupCurrency;
    }

    public String getGroupState() {
        return groupState;
    }

    public void setGroupState(String groupState) {
        this.groupState = groupState;
    }

    public BigDecimal getGroupTotalBet() {
        return groupTotalBet;
    }

    public void setGroupTotalBet(BigDecimal groupTotalBet) {
        this.groupTotalBet = groupTotalBet;
    }

    public BigDecimal getGroupTotalReturned() {
        return groupTotalReturned;
    }

    public void setGroupTotalReturned(BigDecimal groupTotalReturned) {
        this.groupTotalReturned = groupTotalReturned;
    }

    public BigDecimal getGroupRtpBet() {
        return groupRtpBet;
    }

    public void setGroupRtpBet(BigDecimal groupRtpBet) {
        this.groupRtpBet = groupRtpBet;
    }

    public BigDecimal getGroupRtpReturned() {
        return groupRtpReturned;
    }

    public void setGroupRtpReturned(BigDecimal groupRtpReturned) {
        this.groupRtpReturned = groupRtpReturned;
    }

    public BigDecimal getGroupJackpot1() {
        return groupJackpot1;
    }

    public void setGroupJackpot1(BigDecimal groupJackpot1) {
        this.groupJackpot1 = groupJackpot1;
    }

    public BigDecimal getGroupJackpot2() {
        return groupJackpot2;
    }

    public void setGroupJackpot2(BigDecimal groupJackpot2) {
        this.groupJackpot2 = groupJackpot2;
    }

    public BigDecimal getGroupJackpot3() {
        return groupJackpot3;
    }

    public void setGroupJackpot3(BigDecimal groupJackpot3) {
        this.groupJackpot3 = groupJackpot3;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
