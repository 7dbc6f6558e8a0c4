/*
 * One game server, known by the tag that its config file gives it (GameServerInfo.serverTag) and
 * that its channels carry.
 */
package com.raltatro.game.server.common.model.system;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateTimeSerialize;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * No toString is defined, so printing a server shows only the default class name and hash.
 */
public class ServerVO {

    private Integer idx;
    /**
     * Matches ChannelVO.serverTag by value only, so changing it here does not change the tag the
     * channel objects hold.
     */
    private String serverTag;
    private String serverDesc;

    /**
     * Written to JSON by DateTimeSerialize and parsed from yyyy-MM-dd HH:mm:ss when Spring binds
     * request data.
     */
    @JsonSerialize(using = DateTimeSerialize.class)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;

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

    public String getServerDesc() {
        return serverDesc;
    }

    public void setServerDesc(String serverDesc) {
        this.serverDesc = serverDesc;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
