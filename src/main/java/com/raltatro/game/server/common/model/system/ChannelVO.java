/*
 * One channel of a game server: its server tag and name (unique together), description, connection
 * limit and state. The channel cache (ChannelManagerV2) also hangs the channel's game links and
 * operator links on it; those two lists are not columns.
 */
package com.raltatro.game.server.common.model.system;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateTimeSerialize;
import com.raltatro.game.server.common.model.type.ChannelStateType;

import java.util.Date;
import java.util.List;

import org.springframework.format.annotation.DateTimeFormat;

public class ChannelVO {

    /**
     * overWriteData never touches idx, so the object keeps its key across refreshes.
     */
    private Integer idx;
    /**
     * Matches a ServerVO serverTag. overWriteData replaces it, so a refresh can give the channel a
     * different server's tag.
     */
    private String serverTag;
    private String channelName;
    private String channelDesc;
    /**
     * Integer, so an unset limit is null, not zero; code that compares it must check for null
     * first.
     */
    private Integer connectionLimit;
    private ChannelStateType channelState;

    /**
     * DateTimeSerialize writes this to JSON, and Spring parses yyyy-MM-dd HH:mm:ss when binding;
     * overWriteData skips it, so a refreshed channel keeps its first create time.
     */
    @JsonSerialize(using = DateTimeSerialize.class)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;

    /**
     * Both lists start null and keep the references passed to their setters; overWriteData leaves
     * them alone, so the links already attached survive a refresh.
     */
    private List<ChannelGamesVO> channelGamesVOList;
    private List<ChannelOperatorsVO> channelOperatorsVOList;

    /**
     * Copies the stored fields of input onto this object; idx and the two link lists stay.
     */
    public void overWriteData(ChannelVO input) {
        // A null input throws NullPointerException here. Each field is copied as is, null
        // included, so an input without a description clears this object's description.
        this.serverTag = input.getServerTag();
        this.channelName = input.getChannelName();
        this.channelDesc = input.getChannelDesc();
        this.connectionLimit = input.getConnectionLimit();
        this.channelState = input.getChannelState();
    }

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public String getServerTag() {
        return serverTag;
    }

    public void setServerTag(String serverTag) {
        this.serverTag = serverTag;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelDesc() {
        return channelDesc;
    }

    public void setChannelDesc(String channelDesc) {
        this.channelDesc = channelDesc;
    }

    public Integer getConnectionLimit() {
        return connectionLimit;
    }

    public void setConnectionLimit(Integer connectionLimit) {
        this.connectionLimit = connectionLimit;
    }

    public ChannelStateType getChannelState() {
        return channelState;
    }

    public void setChannelState(ChannelStateType channelState) {
        this.channelState = channelState;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public List<ChannelGamesVO> getChannelGamesVOList() {
        return channelGamesVOList;
    }

    public void setChannelGamesVOList(List<ChannelGamesVO> channelGamesVOList) {
        this.channelGamesVOList = channelGamesVOList;
    }

    public List<ChannelOperatorsVO> getChannelOperatorsVOList() {
        return channelOperatorsVOList;
    }

    public void setChannelOperatorsVOList(List<ChannelOperatorsVO> channelOperatorsVOList) {
        this.channelOperatorsVOList = channelOperatorsVOList;
    }

    @Override
    public String toString() {
        // Prints createDate but neither link list, so the printed text stays one short line
        // however many links the channel has.
        return "ChannelVO{" +
                "idx=" + idx +
                ", serverTag='" + serverTag + '\'' +
                ", channelName='" + channelName + '\'' +
                ", channelDesc='" + channelDesc + '\'' +
                ", connectionLimit=" + connectionLimit +
                ", channelState=" + channelState +
                ", createDate=" + createDate +
                '}';
    }
}
