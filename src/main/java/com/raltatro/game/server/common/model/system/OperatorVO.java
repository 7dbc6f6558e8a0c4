/*
 * Configuration record for one operator. It holds identifiers, a secret key, currency, manager
 * contact details, service, lobby and wallet URLs, an operator state, a whitelist state, a
 * description, creation and modification times, and a base point amount. Jackson writes the two
 * state types through dedicated serializers and both dates through DateTimeSerialize. Spring binds
 * the dates from "yyyy-MM-dd HH:mm:ss" strings. Apart from the zero default on the point amount,
 * every field starts null and is stored exactly as set, with no format checks.
 */
package com.raltatro.game.server.common.model.system;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateTimeSerialize;
import com.raltatro.game.server.common.converter.operator.OperatorStateSerializer;
import com.raltatro.game.server.common.converter.whitelist.WhiteListStateSerializer;
import com.raltatro.game.server.common.model.OperatorState;
import com.raltatro.game.server.common.model.WhiteListState;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * SystemIpVO embeds this class, so its toString output shows up inside SystemIpVO's toString.
 */
public class OperatorVO {

    private Integer idx;
    private String opId;
    /**
     * Held as a plain String and returned unchanged by its getter.
     */
    private String opSecretKey;
    private String opName;
    private String opCurrency;
    private String opManagerName;
    private String opManagerEmail;
    private String opManagerTel;
    /**
     * The URL fields are free text. No scheme or format check happens when they are set.
     */
    private String opServiceUrl;
    private String opLobbyUrl;
    private String opExternalWalletUrl;

    /**
     * The operator state is rendered by OperatorStateSerializer rather than as the default enum
     * name.
     */
    @JsonSerialize(using = OperatorStateSerializer.class)
    private OperatorState opState;

    /**
     * The whitelist setting is a WhiteListState written through its own serializer. It is not a
     * boolean.
     */
    @JsonSerialize(using = WhiteListStateSerializer.class)
    private WhiteListState opWhiteList;

    private String opDesc;

    /**
     * createDate and modifyDate share the same serializer and binding pattern. Nothing here sets
     * modifyDate automatically when other fields change.
     */
    @JsonSerialize(using = DateTimeSerialize.class)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;

    @JsonSerialize(using = DateTimeSerialize.class)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date modifyDate;

    /**
     * Starts at BigDecimal.ZERO, so a freshly built object reports 0 instead of null. Passing null
     * to the setter still makes it null afterwards.
     */
    private BigDecimal opBaseUserPoint = BigDecimal.ZERO;

    // getter/setter
    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public String getOpSecretKey() {
        return opSecretKey;
    }

    public void setOpSecretKey(String opSecretKey) {
        this.opSecretKey = opSecretKey;
    }

    public String getOpName() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public String getOpManagerName() {
        return opManagerName;
    }

    public void setOpManagerName(String opManagerName) {
        this.opManagerName = opManagerName;
    }

    public String getOpManagerEmail() {
        return opManagerEmail;
    }

    public void setOpManagerEmail(String opManagerEmail) {
        this.opManagerEmail = opManagerEmail;
    }

    public String getOpManagerTel() {
        return opManagerTel;
    }

    public void setOpManagerTel(String opManagerTel) {
        this.opManagerTel = opManagerTel;
    }

    public String getOpServiceUrl() {
        return opServiceUrl;
    }

    public void setOpServiceUrl(String opServiceUrl) {
        this.opServiceUrl = opServiceUrl;
    }

    public String getOpExternalWalletUrl() {
        return opExternalWalletUrl;
    }

    public void setOpExternalWalletUrl(String opExternalWalletUrl) {
        this.opExternalWalletUrl = opExternalWalletUrl;
    }

    public OperatorState getOpState() {
        return opState;
    }

    public void setOpState(OperatorState opState) {
        this.opState = opState;
    }

    public String getOpDesc() {
        return opDesc;
    }

    public void setOpDesc(String opDesc) {
        this.opDesc = opDesc;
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

    public String getOpLobbyUrl() {
        return opLobbyUrl;
    }

    public void setOpLobbyUrl(String opLobbyUrl) {
        this.opLobbyUrl = opLobbyUrl;
    }

    public String getOpCurrency() {
        return opCurrency;
    }

    public void setOpCurrency(String opCurrency) {
        this.opCurrency = opCurrency;
    }

    public WhiteListState getOpWhiteList() {
        return opWhiteList;
    }

    public void setOpWhiteList(WhiteListState opWhiteList) {
        this.opWhiteList = opWhiteList;
    }

    public BigDecimal getOpBaseUserPoint() {
        return opBaseUserPoint;
    }

    public void setOpBaseUserPoint(BigDecimal opBaseUserPoint) {
        this.opBaseUserPoint = opBaseUserPoint;
    }

    @Override
    public String toString() {
        // Concatenates every field, the secret key masked. Null fields print as "null", the state
        // fields use their own toString, and the dates print through Date.toString rather than the
        // pattern declared above.
        return "OperatorVO{" +
                "idx=" + idx +
                ", opId='" + opId + '\'' +
                ", opSecretKey='" + (opSecretKey == null ? null : "****") + '\'' +
                ", opName='" + opName + '\'' +
                ", opCurrency='" + opCurrency + '\'' +
                ", opManagerName='" + opManagerName + '\'' +
                ", opManagerEmail='" + opManagerEmail + '\'' +
                ", opManagerTel='" + opManagerTel + '\'' +
                ", opServiceUrl='" + opServiceUrl + '\'' +
                ", opLobbyUrl='" + opLobbyUrl + '\'' +
                ", opExternalWalletUrl='" + opExternalWalletUrl + '\'' +
                ", opState=" + opState +
                ", opWhiteList=" + opWhiteList +
                ", opDesc='" + opDesc + '\'' +
                ", createDate=" + createDate +
                ", modifyDate=" + modifyDate +
                ", opBaseUserPoint=" + opBaseUserPoint +
                '}';
    }
}
