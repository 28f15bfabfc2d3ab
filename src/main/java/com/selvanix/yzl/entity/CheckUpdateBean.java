/*
 * Mutable data holder whose nullable boxed fields describe a version entry: code, name, URL,
 * description, type, id, status, creation time and two integer flags. It has no logic, only one
 * getter and one setter per field.
 */
package com.selvanix.yzl.entity;

public final class CheckUpdateBean {
    /**
     * Kept as a Long rather than a formatted date; no unit is set or converted here.
     */
    private Long createTime;
    private String description;
    private Integer id;
    /**
     * Stored as an Integer rather than a boolean, with the accessor pair isDelete()/setDelete();
     * this class gives no meaning to any value.
     */
    private Integer isDelete;
    private Integer isForce;
    private Integer status;
    private String type;
    private String url;
    private Long versionCode;
    private String versionName;

    public final String getDescription() {
        return this.description;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getType() {
        return this.type;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final Long getCreateTime() {
        return this.createTime;
    }

    /**
     * Returns null when no version code was set, and unboxing that null into a long throws
     * NullPointerException.
     */
    public final Long getVersionCode() {
        return this.versionCode;
    }

    public final Integer isDelete() {
        return this.isDelete;
    }

    public final Integer isForce() {
        return this.isForce;
    }

    public final void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public final void setDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setForce(Integer isForce) {
        this.isForce = isForce;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setVersionCode(Long versionCode) {
        this.versionCode = versionCode;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

}
