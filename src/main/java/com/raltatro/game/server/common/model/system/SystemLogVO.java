/*
 * Holds one system log row for passing between the database layer and JSON output. Every field is
 * a plain nullable value with a getter and setter, and nothing checks the level letters named in
 * the class comment, so any string is accepted.
 */
package com.raltatro.game.server.common.model.system;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateTimeSerialize;

import java.util.Date;

/**
 * One system log entry: the server that wrote it, its type, level (E, W, I), keyword and text.
 */
public class SystemLogVO {

    private Integer idx;
    private String createServer;
    private String logType;
    private String logLevel;
    private String logKeyword;
    private String logContents;

    /**
     * When Jackson writes this object, createDate goes through DateTimeSerialize; every other
     * field uses Jackson's default serialisation.
     */
    @JsonSerialize(using = DateTimeSerialize.class)
    private Date createDate;

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public String getCreateServer() {
        return createServer;
    }

    public void setCreateServer(String createServer) {
        this.createServer = createServer;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(String logLevel) {
        this.logLevel = logLevel;
    }

    public String getLogKeyword() {
        return logKeyword;
    }

    public void setLogKeyword(String logKeyword) {
        this.logKeyword = logKeyword;
    }

    public String getLogContents() {
        return logContents;
    }

    public void setLogContents(String logContents) {
        this.logContents = logContents;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        // Lists every field, including the full logContents text, so a long entry gives an equally
        // long string.
        return "SystemLogVO [idx=" + idx + ", createServer=" + createServer + ", logType=" + logType + ", logLevel=" + logLevel
                + ", logKeyword=" + logKeyword + ", logContents=" + logContents + ", createDate=" + createDate + "]";
    }
}
