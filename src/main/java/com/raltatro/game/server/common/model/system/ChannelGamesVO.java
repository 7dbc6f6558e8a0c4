/*
 * A game's link to a channel: how many rooms the channel may open for the game, how many
 * connections each room takes, and the link's state.
 */
package com.raltatro.game.server.common.model.system;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateTimeSerialize;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.type.ChannelGamesStateType;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

public class ChannelGamesVO {

    private Integer idx;
    private Integer channelIdx;
    private Integer gameIdx;
    private Integer roomLimit;
    private Integer connectionPerRoom;
    private ChannelGamesStateType state;

    @JsonSerialize(using = DateTimeSerialize.class)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;

    /**
     * The linked game's row, filled by the mapper when the link is read from the database.
     */
    private GameInfoVO gameInfo;

    /**
     * Copies the stored fields of input onto this object, which stays the one the cache holds.
     */
    public void overWriteData(ChannelGamesVO input) {
        this.idx = input.getIdx();
        this.roomLimit = input.getRoomLimit();
        this.connectionPerRoom = input.getConnectionPerRoom();
        this.state = input.getState();
        if (input.getGameInfo() != null) {
            this.gameInfo = input.getGameInfo();
        }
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

    public Integer getGameIdx() {
        return gameIdx;
    }

    public void setGameIdx(Integer gameIdx) {
        this.gameIdx = gameIdx;
    }

    public Integer getRoomLimit() {
        return roomLimit;
    }

    public void setRoomLimit(Integer roomLimit) {
        this.roomLimit = roomLimit;
    }

    public Integer getConnectionPerRoom() {
        return connectionPerRoom;
    }

    public void setConnectionPerRoom(Integer connectionPerRoom) {
        this.connectionPerRoom = connectionPerRoom;
    }

    public ChannelGamesStateType getState() {
        return state;
    }

    public void setState(ChannelGamesStateType state) {
        this.state = state;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public GameInfoVO getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfoVO gameInfo) {
        this.gameInfo = gameInfo;
    }

    @Override
    public String toString() {
        return "ChannelGamesVO{" +
                "idx=" + idx +
                ", channelIdx=" + channelIdx +
                ", gameIdx=" + gameIdx +
                ", roomLimit=" + roomLimit +
                ", connectionPerRoom=" + connectionPerRoom +
                ", state=" + state +
                '}';
    }
}
