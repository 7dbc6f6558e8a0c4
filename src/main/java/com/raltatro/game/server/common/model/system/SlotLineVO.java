/*
 * Mutable bean for one prepared slot result row: a key, a slotId, a line state, six BigDecimal
 * return amounts and three code strings. Nothing here computes, checks or relates the return
 * amounts to one another; each setter stores its value as given.
 */
package com.raltatro.game.server.common.model.system;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateTimeSerialize;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One prepared reel result of a slot game: its line state and the amount it returns with all lines
 * played (returnable) and with 15, 10, 5, 3 and 1 lines, plus its type, feature and bonus codes.
 */
public class SlotLineVO {

    /**
     * Every field is a reference type, so each starts null.
     */
    private Integer idx;
    private String slotId;
    /**
     * A free string. SlotLineStateVO carries the same lineState and returnable pair without the
     * per-line amounts.
     */
    private String lineState;
    /**
     * This is the all-lines amount. The five fields after it cover 15, 10, 5, 3 and 1 lines only,
     * so any other line count has no stored amount here.
     */
    private BigDecimal returnable;
    private BigDecimal returnableLine15;
    private BigDecimal returnableLine10;
    private BigDecimal returnableLine5;
    private BigDecimal returnableLine3;
    private BigDecimal returnableLine1;
    /**
     * type, feature and bonus are free-form codes that are stored without checking.
     */
    private String type;
    private String feature;
    private String bonus;

    /**
     * Formatted only for JSON output by DateTimeSerialize; there is no DateTimeFormat binding,
     * unlike the channel beans.
     */
    @JsonSerialize(using = DateTimeSerialize.class)
    private Date createDate;

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getLineState() {
        return lineState;
    }

    public void setLineState(String lineState) {
        this.lineState = lineState;
    }

    public BigDecimal getReturnable() {
        return returnable;
    }

    public void setReturnable(BigDecimal returnable) {
        this.returnable = returnable;
    }

    public BigDecimal getReturnableLine15() {
        return returnableLine15;
    }

    public void setReturnableLine15(BigDecimal returnableLine15) {
        this.returnableLine15 = returnableLine15;
    }

    public BigDecimal getReturnableLine10() {
        return returnableLine10;
    }

    public void setReturnableLine10(BigDecimal returnableLine10) {
        this.returnableLine10 = returnableLine10;
    }

    public BigDecimal getReturnableLine5() {
        return returnableLine5;
    }

    public void setReturnableLine5(BigDecimal returnableLine5) {
        this.returnableLine5 = returnableLine5;
    }

    public BigDecimal getReturnableLine3() {
        return returnableLine3;
    }

    public void setReturnableLine3(BigDecimal returnableLine3) {
        this.returnableLine3 = returnableLine3;
    }

    public BigDecimal getReturnableLine1() {
        return returnableLine1;
    }

    public void setReturnableLine1(BigDecimal returnableLine1) {
        this.returnableLine1 = returnableLine1;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
