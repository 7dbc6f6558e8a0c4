/*
 * Mutable bean for an admin account row whose Jackson annotations shape its JSON: the password is
 * left out, and both dates go through DateTimeSerialize. No field is checked or defaulted, so
 * every value, including loginFailureCount, stays null until a setter fills it.
 */
package com.raltatro.game.server.common.model.system;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateTimeSerialize;
import com.raltatro.game.server.common.model.AdminType;

import java.util.Date;

/**
 * One admin account: login id, BCrypt-encoded password, name, type and the count of failed logins.
 */
public class AdminVO {

    private Integer idx;
    private String adminId;
    /**
     * JsonIgnore leaves the password out of the JSON Jackson produces for this bean, but the
     * getter still returns it to Java callers.
     */
    @JsonIgnore
    private String adminPassword;
    private String adminName;
    private AdminType adminType;
    /**
     * Integer, so a row without a count leaves this null; any code that increments it must handle
     * null first.
     */
    private Integer loginFailureCount;

    /**
     * Written through DateTimeSerialize instead of Jackson's default Date form; there is no
     * DateTimeFormat here for binding request input.
     */
    @JsonSerialize(using = DateTimeSerialize.class)
    private Date createDate;

    @JsonSerialize(using = DateTimeSerialize.class)
    private Date modifyDate;

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getAdminPassword() {
        return adminPassword;
    }

    public void setAdminPassword(String adminPassword) {
        this.adminPassword = adminPassword;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public AdminType getAdminType() {
        return adminType;
    }

    public void setAdminType(AdminType adminType) {
        this.adminType = adminType;
    }

    public Integer getLoginFailureCount() {
        return loginFailureCount;
    }

    public void setLoginFailureCount(Integer loginFailureCount) {
        this.loginFailureCount = loginFailureCount;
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
}
