/*
 * Carries a player row between queries, forms and JSON output. Its annotations shape the
 * conversions: Jackson writes userState and createDate through custom serializers, and Spring
 * binds createDate from text in a fixed pattern.
 */
package com.raltatro.game.server.common.model.system;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateTimeSerialize;
import com.raltatro.game.server.common.converter.user.UserStateSerializer;
import com.raltatro.game.server.common.model.UserState;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * One player of an operator: login id, password, names, point balance of the internal wallet and
 * state. userOperator holds the player's operator row when a query joins it.
 */
public class UserVO {

    private Integer idx;
    private Integer userOpIdx;
    private String userId;
    private String userPwd;
    private String userName;
    private String userNick;
    /**
     * Starts at zero, so a freshly built user reads 0 rather than null; the setter can still store
     * null.
     */
    private BigDecimal userPoint = BigDecimal.ZERO;

    /**
     * UserStateSerializer decides how the state enum appears in JSON, so a change there changes
     * what clients receive.
     */
    @JsonSerialize(using = UserStateSerializer.class)
    private UserState userState;

    @JsonSerialize(using = DateTimeSerialize.class)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;

    /**
     * Null unless the query that built this object filled it; userOpIdx is set on its own and
     * nothing ties the two together.
     */
    private OperatorVO userOperator;

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public Integer getUserOpIdx() {
        return userOpIdx;
    }

    public void setUserOpIdx(Integer userOpIdx) {
        this.userOpIdx = userOpIdx;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public BigDecimal getUserPoint() {
        return userPoint;
    }

    public void setUserPoint(BigDecimal userPoint) {
        this.userPoint = userPoint;
    }

    public UserState getUserState() {
        return userState;
    }

    public void setUserState(UserState userState) {
        this.userState = userState;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public OperatorVO getUserOperator() {
        return userOperator;
    }

    public void setUserOperator(OperatorVO userOperator) {
        this.userOperator = userOperator;
    }

    @Override
    public String toString() {
        // Prints every field except userPwd.
        return "UserVO [idx=" + idx + ", userOpIdx=" + userOpIdx + ", userId=" + userId + ", userName=" + userName
                + ", userNick=" + userNick + ", userPoint=" + userPoint + ", userState=" + userState
                + ", createDate=" + createDate + ", userOperator=" + userOperator + "]";
    }
}
