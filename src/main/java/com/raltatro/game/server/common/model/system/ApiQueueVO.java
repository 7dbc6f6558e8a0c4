/*
 * Holds one row of the API queue: the server, operator, room and transaction a wallet API call
 * belongs to, the endpoint name and parameter string needed to send it again, its processing state
 * and its timestamps. ApiQueueServiceImpl reads rows in state E, resends apiName with apiParam,
 * and moves a row to S once the wallet confirms.
 */
package com.raltatro.game.server.common.model.system;

import com.raltatro.game.server.common.model.type.ApiQueueStateType;

import java.util.Date;

public class ApiQueueVO {
    //idx                   << PK
    //server_tag            << 서버이름
    //op_idx                << Operator 의 pk
    //room_idx              << Room의 pk
    //transaction_idx       << Transactions 테이블의 pk
    //api_state             << api 호출 상태값
    //detail                << api 호출 상세 내용
    //create_date           << 생성일
    //modify_date           << 수정일

    private Integer idx;
    /**
     * Matched against the running server's tag when searching, so each server only retries rows
     * carrying its own tag.
     */
    private String serverTag;
    private Integer opIdx;
    private Integer roomIdx;
    private Integer transactionIdx;
    /**
     * Rows awaiting retry are searched for as E, and a row is set to S after a confirmed retry;
     * searches compare ApiQueueStateType's code rather than the enum.
     */
    private ApiQueueStateType apiState;
    /**
     * Passed unchanged as the endpoint name when the call is retried against the operator's
     * external wallet URL.
     */
    private String apiName;
    /**
     * Passed as-is to the wallet request on retry, so it must hold the complete original
     * parameters; selectBy also matches on it.
     */
    private String apiParam;
    private String detail;
    private Date createDate;
    private Date modifyDate;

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

    public Integer getOpIdx() {
        return opIdx;
    }

    public void setOpIdx(Integer opIdx) {
        this.opIdx = opIdx;
    }

    public Integer getRoomIdx() {
        return roomIdx;
    }

    public void setRoomIdx(Integer roomIdx) {
        this.roomIdx = roomIdx;
    }

    public Integer getTransactionIdx() {
        return transactionIdx;
    }

    public void setTransactionIdx(Integer transactionIdx) {
        this.transactionIdx = transactionIdx;
    }

    public ApiQueueStateType getApiState() {
        return apiState;
    }

    public void setApiState(ApiQueueStateType apiState) {
        this.apiState = apiState;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getApiParam() {
        return apiParam;
    }

    public void setApiParam(String apiParam) {
        this.apiParam = apiParam;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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
        // Used in retry error logs, so the output includes apiParam and detail in full.
        return "ApiQueueVO{" +
                "idx=" + idx +
                ", serverTag='" + serverTag + '\'' +
                ", opIdx=" + opIdx +
                ", roomIdx=" + roomIdx +
                ", transactionIdx=" + transactionIdx +
                ", apiState=" + apiState +
                ", apiName='" + apiName + '\'' +
                ", apiParam='" + apiParam + '\'' +
                ", detail='" + detail + '\'' +
                ", createDate=" + createDate +
                ", modifyDate=" + modifyDate +
                '}';
    }
}
