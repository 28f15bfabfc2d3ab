/*
 * Holds one flat record that mixes three groups of values: the person's own fields such as
 * account, name, mobile and email, a second set prefixed with user, and the department and org
 * fields that place the record in a hierarchy. Each field is private with one getter and one
 * setter, and nothing computes or checks values, so any combination, including all nulls, is
 * accepted. The class does not override equals, hashCode or toString, so two instances with
 * identical fields are still unequal and print as type name plus hash.
 */
package com.selvanix.yzl.entity;

public final class StaffBean {
    private String account;
    /**
     * avatarImgId holds an Integer id, not image data.
     */
    private Integer avatarImgId;
    private String code;
    private Integer createTime;
    private String departmentCode;
    /**
     * departmentId, departmentCode and departmentName are independent fields, so nothing keeps
     * them consistent with one another when one is changed.
     */
    private Integer departmentId;
    private String departmentName;
    private String email;
    private Integer id;
    /**
     * isDelete, status and createTime sit beside userIsDelete, userStatus and userCreateTime as
     * separate fields; setting one of a pair leaves the other untouched, so code that updates both
     * must call both setters.
     */
    private Integer isDelete;
    /**
     * lastLoginIp is kept as a plain String with no format check.
     */
    private String lastLoginIp;
    /**
     * lastLoginTime is an Integer like every time field in this class, so unboxing an unset value
     * throws NullPointerException.
     */
    private Integer lastLoginTime;
    private String mobile;
    private String name;
    private String orgCode;
    private Integer orgId;
    private String orgName;
    /**
     * orgParentId refers to another org by id only; no nested object is held, unlike
     * ScoreInfoBean, which embeds an OrgInfoBean.
     */
    private Integer orgParentId;
    private Integer orgStatus;
    private String orgType;
    private Integer status;
    private Integer userCreateTime;
    private Integer userId;
    private Integer userIsDelete;
    private Integer userStatus;

    public final String getAccount() {
        return this.account;
    }

    public final Integer getAvatarImgId() {
        return this.avatarImgId;
    }

    public final String getCode() {
        return this.code;
    }

    public final Integer getCreateTime() {
        return this.createTime;
    }

    public final String getDepartmentCode() {
        return this.departmentCode;
    }

    public final Integer getDepartmentId() {
        return this.departmentId;
    }

    public final String getDepartmentName() {
        return this.departmentName;
    }

    public final String getEmail() {
        return this.email;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getLastLoginIp() {
        return this.lastLoginIp;
    }

    public final Integer getLastLoginTime() {
        return this.lastLoginTime;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOrgCode() {
        return this.orgCode;
    }

    public final Integer getOrgId() {
        return this.orgId;
    }

    public final String getOrgName() {
        return this.orgName;
    }

    public final Integer getOrgParentId() {
        return this.orgParentId;
    }

    public final Integer getOrgStatus() {
        return this.orgStatus;
    }

    public final String getOrgType() {
        return this.orgType;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final Integer getUserCreateTime() {
        return this.userCreateTime;
    }

    public final Integer getUserId() {
        return this.userId;
    }

    public final Integer getUserIsDelete() {
        return this.userIsDelete;
    }

    public final Integer getUserStatus() {
        return this.userStatus;
    }

    /**
     * Returns the Integer stored by setDelete, not a boolean; null here means the flag was never
     * set, which differs from any numeric value.
     */
    public final Integer isDelete() {
        return this.isDelete;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final void setAvatarImgId(Integer avatarImgId) {
        this.avatarImgId = avatarImgId;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public final void setDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public final void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public final void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public final void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public final void setLastLoginTime(Integer lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public final void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public final void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public final void setOrgParentId(Integer orgParentId) {
        this.orgParentId = orgParentId;
    }

    public final void setOrgStatus(Integer orgStatus) {
        this.orgStatus = orgStatus;
    }

    public final void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setUserCreateTime(Integer userCreateTime) {
        this.userCreateTime = userCreateTime;
    }

    public final void setUserId(Integer userId) {
        this.userId = userId;
    }

    public final void setUserIsDelete(Integer userIsDelete) {
        this.userIsDelete = userIsDelete;
    }

    public final void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }
}
