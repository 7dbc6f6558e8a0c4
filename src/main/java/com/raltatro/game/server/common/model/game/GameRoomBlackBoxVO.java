/*
 * Holds one black-box entry for a game room: the room and dealer it belongs to, a round number,
 * free-form content, a string id kept beside the numeric idx, and a creation time. It is a plain
 * mutable bean with no checks and no links between its fields.
 */
package com.raltatro.game.server.common.model.game;

import java.util.Date;

public class GameRoomBlackBoxVO {
    private Integer idx;
    private Integer roomIdx;
    private Integer blackBoxRoundNumber;
    private String blackBoxContent;
    /**
     * Unlike createDate in the other game VOs, this field has no serializer or format annotation.
     * JSON output and request binding therefore use whatever defaults the mapper and binder apply.
     */
    private Date createDate;
    private Integer dealerIdx;
    private String blackBoxId;

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public Integer getRoomIdx() {
        return roomIdx;
    }

    public void setRoomIdx(Integer roomIdx) {
        this.roomIdx = roomIdx;
    }

    public Integer getBlackBoxRoundNumber() {
        return blackBoxRoundNumber;
    }

    public void setBlackBoxRoundNumber(Integer blackBoxRoundNumber) {
        this.blackBoxRoundNumber = blackBoxRoundNumber;
    }

    public String getBlackBoxContent() {
        return blackBoxContent;
    }

    public void setBlackBoxContent(String blackBoxContent) {
        this.blackBoxContent = blackBoxContent;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Integer getDealerIdx() {
        return dealerIdx;
    }

    public void setDealerIdx(Integer dealerIdx) {
        this.dealerIdx = dealerIdx;
    }

    public String getBlackBoxId() {
        return blackBoxId;
    }

    public void setBlackBoxId(String blackBoxId) {
        this.blackBoxId = blackBoxId;
    }

    /**
     * blackBoxContent is printed whole and quoted, so large content makes a long log line.
     */
    @Override
    public String toString() {
        return "GameRoomBlackBoxVO{" +
                "idx=" + idx +
                ", roomIdx=" + roomIdx +
                ", blackBoxRoundNumber=" + blackBoxRoundNumber +
                ", blackBoxContent='" + blackBoxContent + '\'' +
                ", createDate=" + createDate +
                ", dealerIdx=" + dealerIdx +
                ", blackBoxId='" + blackBoxId + '\'' +
                '}';
    }
}
