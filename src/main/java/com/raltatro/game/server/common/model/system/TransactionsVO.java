/*
 * Mutable record of one wallet transaction: who it belongs to (operator, user, session,
 * connection), where it happened (room, round), its type, point amount, direction flag, resulting
 * total and currency, and when it was created. createDate carries a Spring binding pattern and a
 * Jackson serializer, so it is the one field whose text form is shaped on the way in and out. The
 * nested user and the dateString field carry extra data for report queries. No method here
 * validates or derives any field; every accessor is a plain get or set.
 */
package com.raltatro.game.server.common.model.system;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateTimeSerialize;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

public class TransactionsVO {

    //PK
    private Integer idx;
    //S.AT_IDX
    private Integer opIdx;
    //TN.ING_IDX
    private Integer userIdx;
    //From Client
    private String connectionId;
    //SessionId
    private String sessionId;
    //TN.ING_IDX
    private Integer roomIdx;
    //Game RoundId
    private Integer roundId;
    //Game TransactionID
    private String trnId;
    //TN.TRN_TYPE : 0:결제(디포짓), 1:인출, 2:차감, 3:이익금입금
    //0:INITIAL 1:DR(deposit) 2:CL(Claim) 3:BT(BetPlace) 4:WM(WinMoney)
    private String trnType;
    //TN.TRN_DESC : 자유롭게~
    private String trnDesc;
    //TN.TRN_POINT
    private BigDecimal trnPoint;
    //TN.TRN_WALLET_STATE : 포인트 상시 플러스 마이너스 결정 변수, 0:플러스포인트, 1:마이너스포인트
    private Integer trnWalletState;
    //TN.TOTAL_POINT
    private BigDecimal totalPoint;
    //KRW, RMB, JPY, USD
    private String currency;
    //TN.CREATE_DATE
    @JsonSerialize(using = DateTimeSerialize.class)
    @DateTimeFormat(pattern= "yyyy-MM-dd HH:mm:ss")
    private Date createDate;
    //트랜잭션리포트 조회시 historyDateRange 파라미터에서 년월일을 String형으로 받기위해 사용
    private String dateString;

    //사용자정보
    private UserVO user;

    /**
     * Text identifier kept next to the numeric opIdx; no code here links the two, so each must be
     * set on its own.
     */
    private String opId;

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public Integer getOpIdx() {
        return opIdx;
    }

    public void setOpIdx(Integer opIdx) {
        this.opIdx = opIdx;
    }

    public Integer getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(Integer userIdx) {
        this.userIdx = userIdx;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public Integer getRoomIdx() {
        return roomIdx;
    }

    public void setRoomIdx(Integer roomIdx) {
        this.roomIdx = roomIdx;
    }

    public Integer getRoundId() {
        return roundId;
    }

    public void setRoundId(Integer roundId) {
        this.roundId = roundId;
    }

    public String getTrnId() {
        return trnId;
    }

    public void setTrnId(String trnId) {
        this.trnId = trnId;
    }

    /**
     * trnType is text, so callers compare type codes with equals on the String, not as numbers.
     */
    public String getTrnType() {
        return trnType;
    }

    public void setTrnType(String trnType) {
        this.trnType = trnType;
    }

    public String getTrnDesc() {
        return trnDesc;
    }

    public void setTrnDesc(String trnDesc) {
        this.trnDesc = trnDesc;
    }

    public BigDecimal getTrnPoint() {
        return trnPoint;
    }

    public void setTrnPoint(BigDecimal trnPoint) {
        this.trnPoint = trnPoint;
    }

    /**
     * Returned as a boxed Integer that is null when never set, so unboxing it to int throws
     * NullPointerException.
     */
    public Integer getTrnWalletState() {
        return trnWalletState;
    }

    public void setTrnWalletState(Integer trnWalletState) {
        this.trnWalletState = trnWalletState;
    }

    public BigDecimal getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(BigDecimal totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * The yyyy-MM-dd HH:mm:ss pattern on the field applies when Spring binds a text value into
     * createDate, and DateTimeSerialize shapes it in JSON output; code that calls this setter
     * directly goes through neither.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public UserVO getUser() {
        return user;
    }

    /**
     * Stores the UserVO reference as given; it is not looked up from userIdx, so the two can
     * disagree unless the caller fills both together.
     */
    public void setUser(UserVO user) {
        this.user = user;
    }

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Independent of createDate; nothing here derives one from the other, so a caller that needs
     * both must set both.
     */
    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    /**
     * Prints every field, including the nested user through its own toString; String fields are
     * wrapped in single quotes, so a null one shows as 'null'.
     */
    @Override
    public String toString() {
        return "TransactionsVO{" +
                "idx=" + idx +
                ", opIdx=" + opIdx +
                ", userIdx=" + userIdx +
                ", connectionId='" + connectionId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", roomIdx=" + roomIdx +
                ", roundId=" + roundId +
                ", trnId='" + trnId + '\'' +
                ", trnType='" + trnType + '\'' +
                ", trnDesc='" + trnDesc + '\'' +
                ", trnPoint=" + trnPoint +
                ", trnWalletState=" + trnWalletState +
                ", totalPoint=" + totalPoint +
                ", currency='" + currency + '\'' +
                ", createDate=" + createDate +
                ", dateString='" + dateString + '\'' +
                ", user=" + user +
                ", opId='" + opId + '\'' +
                '}';
    }
}
