/*
 * Holds one game's catalogue data: names and image, type and subtype, service URL, state, dealer
 * link, bet limits, description, use count, launch parameters, config id, and create and modify
 * times. It is a plain mutable bean read and written through getters and setters. Jackson output
 * of the state and the dates is routed through the custom serializers named on those fields.
 */
package com.raltatro.game.server.common.model.game;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateTimeSerialize;
import com.raltatro.game.server.common.converter.game.GameInfoStateSerializer;
import com.raltatro.game.server.common.model.GameInfoState;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

public class GameInfoVO {

    private Integer idx;
    /**
     * infoName and infoDisplayName are separate fields, and neither is derived from the other.
     */
    private String infoName;
    private String infoImageUrl;
    private String infoType;
    private String infoSubType;
    private String infoServiceUrl;

    /**
     * Writing the state goes through GameInfoStateSerializer instead of Jackson's default handling
     * of the type. The annotation affects writing only, not reading JSON back in.
     */
    @JsonSerialize(using = GameInfoStateSerializer.class)
    private GameInfoState infoState;

    private Integer infoDealerIdx;
    /**
     * infoBetMin and infoBetMax are BigDecimal, so compare them with compareTo rather than equals,
     * which also weighs scale. For example, 10.0 and 10.00 are equal by compareTo but not by
     * equals. Nothing here checks that the minimum is not above the maximum.
     */
    private BigDecimal infoBetMin;
    private BigDecimal infoBetMax;
    private String infoDisplayName;
    private String infoResourceProvider;
    private String infoDesc;
    /**
     * This class never increments infoUseCount, so the value is whatever the last setter call
     * stored.
     */
    private Integer infoUseCount;
    /**
     * infoOpenParam and infoStartParam are kept as raw strings, with no parsing here.
     */
    private String infoOpenParam;
    private String infoStartParam;

    /**
     * Both dates are written by Jackson through DateTimeSerialize and bound by Spring from text in
     * the yyyy-MM-dd HH:mm:ss pattern. No setter updates modifyDate when another field changes.
     */
    @JsonSerialize(using = DateTimeSerialize.class)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;

    @JsonSerialize(using = DateTimeSerialize.class)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date modifyDate;

    /**
     * infoConfigId is a String, unlike the Integer idx and infoDealerIdx links, and is not parsed
     * here.
     */
    private String infoConfigId;

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public String getInfoImageUrl() {
        return infoImageUrl;
    }

    public void setInfoImageUrl(String infoImageUrl) {
        this.infoImageUrl = infoImageUrl;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getInfoSubType() {
        return infoSubType;
    }

    public void setInfoSubType(String infoSubType) {
        this.infoSubType = infoSubType;
    }

    public String getInfoServiceUrl() {
        return infoServiceUrl;
    }

    public void setInfoServiceUrl(String infoServiceUrl) {
        this.infoServiceUrl = infoServiceUrl;
    }

    public GameInfoState getInfoState() {
        return infoState;
    }

    public void setInfoState(GameInfoState infoState) {
        this.infoState = infoState;
    }

    public Integer getInfoDealerIdx() {
        return infoDealerIdx;
    }

    public void setInfoDealerIdx(Integer infoDealerIdx) {
        this.infoDealerIdx = infoDealerIdx;
    }

    public BigDecimal getInfoBetMin() {
        return infoBetMin;
    }

    public void setInfoBetMin(BigDecimal infoBetMin) {
        this.infoBetMin = infoBetMin;
    }

    public BigDecimal getInfoBetMax() {
        return infoBetMax;
    }

    public void setInfoBetMax(BigDecimal infoBetMax) {
        this.infoBetMax = infoBetMax;
    }

    public String getInfoDisplayName() {
        return infoDisplayName;
    }

    public void setInfoDisplayName(String infoDisplayName) {
        this.infoDisplayName = infoDisplayName;
    }

    public String getInfoDesc() {
        return infoDesc;
    }

    public void setInfoDesc(String infoDesc) {
        this.infoDesc = infoDesc;
    }

    public Integer getInfoUseCount() {
        return infoUseCount;
    }

    public void setInfoUseCount(Integer infoUseCount) {
        this.infoUseCount = infoUseCount;
    }

    public String getInfoOpenParam() {
        return infoOpenParam;
    }

    public void setInfoOpenParam(String infoOpenParam) {
        this.infoOpenParam = infoOpenParam;
    }

    public String getInfoStartParam() {
        return infoStartParam;
    }

    public void setInfoStartParam(String infoStartParam) {
        this.infoStartParam = infoStartParam;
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

    public String getInfoResourceProvider() {
        return infoResourceProvider;
    }

    public void setInfoResourceProvider(String infoResourceProvider) {
        this.infoResourceProvider = infoResourceProvider;
    }

    public String getInfoConfigId() {
        return infoConfigId;
    }

    public void setInfoConfigId(String infoConfigId) {
        this.infoConfigId = infoConfigId;
    }

    /**
     * Prints every field in declaration order, single-quoting strings. The bet limits print
     * through BigDecimal.toString, which can use exponent form: a value held as 1E+3 prints as
     * 1E+3, not 1000.
     */
    @Override
    public String toString() {
        return "GameInfoVO{" +
                "idx=" + idx +
                ", infoName='" + infoName + '\'' +
                ", infoImageUrl='" + infoImageUrl + '\'' +
                ", infoType='" + infoType + '\'' +
                ", infoSubType='" + infoSubType + '\'' +
                ", infoServiceUrl='" + infoServiceUrl + '\'' +
                ", infoState=" + infoState +
                ", infoDealerIdx=" + infoDealerIdx +
                ", infoBetMin=" + infoBetMin +
                ", infoBetMax=" + infoBetMax +
                ", infoDisplayName='" + infoDisplayName + '\'' +
                ", infoResourceProvider='" + infoResourceProvider + '\'' +
                ", infoDesc='" + infoDesc + '\'' +
                ", infoUseCount=" + infoUseCount +
                ", infoOpenParam='" + infoOpenParam + '\'' +
                ", infoStartParam='" + infoStartParam + '\'' +
                ", createDate=" + createDate +
                ", modifyDate=" + modifyDate +
                ", infoConfigId='" + infoConfigId + '\'' +
                '}';
    }
}
