package com.raltatro.game.server.common.model.system;

import java.math.BigDecimal;

/**
 * The line state of one prepared slot line of a game with the amount it returns on all lines.
 */
public class SlotLineStateVO {

    private Integer idx;
    private String lineState;
    private BigDecimal returnable;

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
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
}
