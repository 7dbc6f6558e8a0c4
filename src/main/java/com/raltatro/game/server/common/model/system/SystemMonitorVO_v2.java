/*
 * One stored monitor record. It holds a row index, a server tag, a CPU reading, a user count and a
 * creation time, plus the nested SystemMonitorDataRoot tree.
 */
package com.raltatro.game.server.common.model.system;

import java.util.Date;

public class SystemMonitorVO_v2 {

    private Integer idx;
    private String serverTag;
    /**
     * This top-level CPU string is separate from the one inside data.system. Nothing keeps the two
     * in step.
     */
    private String cpu;
    private Integer userCount;
    /**
     * Unlike the other VOs, this date has no serializer or binding annotation here. Its JSON and
     * binding forms therefore come from whatever global configuration applies.
     */
    private Date createDate;

    /**
     * Holds the whole nested payload by reference, and is null until set.
     */
    private SystemMonitorDataRoot data;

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

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public SystemMonitorDataRoot getData() {
        return data;
    }

    public void setData(SystemMonitorDataRoot data) {
        this.data = data;
    }

    @Override

    public String toString() {
        // Prints the nested data tree in full through its toString chain.
        return "SystemMonitorVO_v2{" +
                "idx=" + idx +
                ", serverTag='" + serverTag + '\'' +
                ", cpu='" + cpu + '\'' +
                ", userCount=" + userCount +
                ", createDate=" + createDate +
                ", data=" + data +
                '}';
    }
}
