/*
 * Mutable holder for one version entry: its category, name, hash, description and creation time,
 * all set and read through plain accessors with no checks and no toString override.
 */
package com.raltatro.game.server.common.model.system;

import java.util.Date;

public class VersionVO {

    //PK
    private Integer idx;
    //버전항목
    private String versionCategory;
    //버전명
    private String versionName;
    //버전해쉬값
    private String versionHash;
    //등록일
    private Date createDate;
    //버전설명
    private String versionDesc;

    /**
     * Every field, idx included, starts null, so an instance not yet filled from storage has no
     * key and this returns null.
     */
    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public String getVersionCategory() {
        return versionCategory;
    }

    public void setVersionCategory(String versionCategory) {
        this.versionCategory = versionCategory;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * The hash is kept exactly as given; nothing here computes or compares it.
     */
    public String getVersionHash() {
        return versionHash;
    }

    public void setVersionHash(String versionHash) {
        this.versionHash = versionHash;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }
}
