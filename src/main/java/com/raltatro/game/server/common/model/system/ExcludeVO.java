/*
 * Plain data holder for one exclusion record. It carries the acting admin's index, the target and
 * sub-target indexes, typed target and state values, a creation time, free-text name and
 * description, and an optionally attached AdminVO. Jackson turns the two enums into JSON through
 * custom serializers and the date through DateTimeSerialize. Spring binds the date from request
 * strings in the "yyyy-MM-dd HH:mm:ss" pattern. Nothing here validates or derives values: each
 * field holds exactly what its setter was given, and null is accepted everywhere.
 */
package com.raltatro.game.server.common.model.system;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.DateTimeSerialize;
import com.raltatro.game.server.common.converter.exclude.ExcludeStateTypeSerializer;
import com.raltatro.game.server.common.converter.exclude.ExcludeTargetTypeSerializer;
import com.raltatro.game.server.common.model.type.ExcludeStateType;
import com.raltatro.game.server.common.model.type.ExcludeTargetType;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

public class ExcludeVO {
    /**
     * These boxed Integer codes live apart from the ExcludeStateType field. Nothing in this class
     * converts between the two, so code that mixes them must map them itself.
     */
    public static final Integer STATE_EXCLUDED = 1;
    public static final Integer STATE_ENABLED  = 0;

    private Integer idx;

    private Integer excludeAdminIdx;
    private Integer excludeTargetIdx;
    private Integer excludeSubIdx;
    /**
     * The serializer, not Jackson's default enum handling, decides how the target type appears in
     * JSON.
     */
    @JsonSerialize(using = ExcludeTargetTypeSerializer.class)
    private ExcludeTargetType excludeType;
    /**
     * The state enum is written through its own serializer as well, so the JSON form may differ
     * from the enum constant's name.
     */
    @JsonSerialize(using = ExcludeStateTypeSerializer.class)
    private ExcludeStateType excludeState;
    /**
     * The output form is set by DateTimeSerialize, while the DateTimeFormat pattern only governs
     * binding from request parameters. Keep the two consistent if either changes.
     */
    @JsonSerialize(using = DateTimeSerialize.class)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;

    private String excludeTargetName;
    private String excludeDesc;

    /**
     * The attached admin is set independently of excludeAdminIdx. Changing one does not update the
     * other.
     */
    private AdminVO adminVO;

    // getter/setter
    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public Integer getExcludeAdminIdx() {
        return excludeAdminIdx;
    }

    public void setExcludeAdminIdx(Integer excludeAdminIdx) {
        this.excludeAdminIdx = excludeAdminIdx;
    }

    public Integer getExcludeTargetIdx() {
        return excludeTargetIdx;
    }

    public void setExcludeTargetIdx(Integer excludeTargetIdx) {
        this.excludeTargetIdx = excludeTargetIdx;
    }

    public ExcludeTargetType getExcludeType() {
        return excludeType;
    }

    public void setExcludeType(ExcludeTargetType excludeType) {
        this.excludeType = excludeType;
    }

    public ExcludeStateType getExcludeState() {
        return excludeState;
    }

    public void setExcludeState(ExcludeStateType excludeState) {
        this.excludeState = excludeState;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getExcludeDesc() {
        return excludeDesc;
    }

    public void setExcludeDesc(String excludeDesc) {
        this.excludeDesc = excludeDesc;
    }

    /**
     * A static accessor that returns the STATE_EXCLUDED constant (1). It ignores any instance's
     * excludeState.
     */
    public static Integer getStateExcluded() {
        return STATE_EXCLUDED;
    }

    public Integer getExcludeSubIdx() {
        return excludeSubIdx;
    }

    public String getExcludeTargetName() {
        return excludeTargetName;
    }

    public void setExcludeTargetName(String excludeTargetName) {
        this.excludeTargetName = excludeTargetName;
    }

    public void setExcludeSubIdx(Integer excludeSubIdx) {
        this.excludeSubIdx = excludeSubIdx;
    }

    public AdminVO getAdminVO() {
        return adminVO;
    }

    public void setAdminVO(AdminVO adminVO) {
        this.adminVO = adminVO;
    }
}
