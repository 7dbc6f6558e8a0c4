/*
 * Carries one monitor sample per server between storage and callers as a plain bean with no logic.
 * The CPU reading stays a String and the payload stays raw text, so readers parse them themselves.
 */
package com.raltatro.game.server.common.model.system;

import java.util.Date;

/**
 * One stored monitor record: the server, its CPU reading and user count, and the monitor payload
 * (the JSON of a SystemMonitorDataRoot) as text.
 */
public class SystemMonitorVO {

    private Integer idx;
    private String serverTag;
    /**
     * Kept as text, so any numeric comparison needs parsing first.
     */
    private String cpu;
    private Integer userCount;
    /**
     * Stored as text; turning it into objects is left to callers.
     */
    private String data;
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

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
