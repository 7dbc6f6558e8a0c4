package com.raltatro.game.server.common.model.system;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateTimeSerialize;
import com.raltatro.game.server.common.model.type.DealerStateType;

import java.util.Date;

/**
 * One dealer, the source of a game's black boxes (a game names it by its infoDealerIdx); only a
 * dealer in state O may create them.
 */
public class DealerVO {

    private Integer idx;
    private String dealerId;
    private DealerStateType dealerState;

    @JsonSerialize(using = DateTimeSerialize.class)
    private Date createDate;

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public DealerStateType getDealerState() {
        return dealerState;
    }

    public void setDealerState(DealerStateType dealerState) {
        this.dealerState = dealerState;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
