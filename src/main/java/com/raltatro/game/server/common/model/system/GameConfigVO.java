/*
 * One game configuration record: its config id (the key a catalogue game names in infoConfigId),
 * the game type and sub type it serves, the configuration text itself and its create and modify
 * times. It is a plain mutable bean.
 */
package com.raltatro.game.server.common.model.system;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateTimeSerialize;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * Every field is a reference type and there is no constructor logic, so a fresh instance has every
 * field null until its setters run.
 */
public class GameConfigVO {

    private Integer idx;
    private String configId;        // ex. MoCaSlotReel1
    /**
     * configGameType and configSubType are plain strings, not enums, so any value is accepted
     * without checking.
     */
    private String configGameType;
    private String configSubType;
    /**
     * The configuration text is kept as a single string, with no parsing or validation in this
     * bean.
     */
    private String configData;

    /**
     * Both dates use the same pair: DateTimeSerialize for JSON output and the yyyy-MM-dd HH:mm:ss
     * pattern when Spring binds request data.
     */
    @JsonSerialize(using = DateTimeSerialize.class)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;

    @JsonSerialize(using = DateTimeSerialize.class)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date modifyDate;

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getConfigGameType() {
        return configGameType;
    }

    public void setConfigGameType(String configGameType) {
        this.configGameType = configGameType;
    }

    public String getConfigSubType() {
        return configSubType;
    }

    public void setConfigSubType(String configSubType) {
        this.configSubType = configSubType;
    }

    public String getConfigData() {
        return configData;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    @Override
    public String toString() {
        // configData is left out, so only the key, types and dates appear.
        return "GameConfigVO{" +
                "idx=" + idx +
                ", configId='" + configId + '\'' +
                ", configGameType='" + configGameType + '\'' +
                ", configSubType='" + configSubType + '\'' +
                ", createDate=" + createDate +
                ", modifyDate=" + modifyDate +
                '}';
    }
}
