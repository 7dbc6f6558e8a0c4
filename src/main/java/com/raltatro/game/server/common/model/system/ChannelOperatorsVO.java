/*
 * An operator's link to a channel and its state: the operator's users may use the channel while
 * the link is open.
 */
package com.raltatro.game.server.common.model.system;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateTimeSerialize;
import com.raltatro.game.server.common.model.type.ChannelOperatorStateType;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

public class ChannelOperatorsVO {

    /**
     * The row key. overWriteData copies it from the input, so a refresh can replace it.
     */
    private Integer idx;
    private Integer channelIdx;
    private Integer opIdx;
    private ChannelOperatorStateType state;

    /**
     * DateTimeSerialize writes this to JSON, and Spring binds it from request input in the
     * yyyy-MM-dd HH:mm:ss pattern; overWriteData never copies it.
     */
    @JsonSerialize(using = DateTimeSerialize.class)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;

    /**
     * Copies the stored fields of input onto this object, which stays the one the cache holds.
     */
    public void overWriteData(ChannelOperatorsVO input) {
        // Only idx and state are taken, so channelIdx and opIdx keep this object's values and the
        // link's two ends never change through a refresh. A null input throws NullPointerException
        // here.
        this.idx = input.getIdx();
        this.state = input.getState();
    }

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public Integer getChannelIdx() {
        return channelIdx;
    }

    public void setChannelIdx(Integer channelIdx) {
        this.channelIdx = channelIdx;
    }

    public Integer getOpIdx() {
        return opIdx;
    }

    public void setOpIdx(Integer opIdx) {
        this.opIdx = opIdx;
    }

    public ChannelOperatorStateType getState() {
        return state;
    }

    public void setState(ChannelOperatorStateType state) {
        this.state = state;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        // createDate is left out of the printed text.
        return "ChannelOperatorsVO{" +
                "idx=" + idx +
                ", channelIdx=" + channelIdx +
                ", opIdx=" + opIdx +
                ", state=" + state +
                '}';
    }
}
