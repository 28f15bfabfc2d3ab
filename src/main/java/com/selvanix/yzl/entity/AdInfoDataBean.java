/*
 * Wraps one InfoBean, which carries an ad setup's codes, ids, status numbers and a nested OrgBean.
 * All three classes are mutable holders with getters and setters and no logic. The nested types
 * are static, so they can be created without an outer instance. InfoBean stores both org and
 * orgId, and nothing ties the two together, so either may be set without the other.
 */
package com.selvanix.yzl.entity;

public final class AdInfoDataBean {

    private InfoBean info;

    public final InfoBean getInfo() {
        return info;
    }

    public final void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Every numeric field is a boxed Integer, so an unset value is null rather than 0, and
     * unboxing it straight into an int throws NullPointerException.
     */
    public static final class InfoBean {
        private String advertCode;
        private String channelCode;
        private String code;
        private Integer createTime;
        private Integer id;
        private Integer isDelete;
        private OrgBean org;
        private Integer orgId;
        private Integer setStatus;
        private Integer status;
        private Integer tmpQty;

        public final String getAdvertCode() {
            return advertCode;
        }

        public final String getChannelCode() {
            return channelCode;
        }

        public final String getCode() {
            return code;
        }

        public final Integer getCreateTime() {
            return createTime;
        }

        public final Integer getId() {
            return id;
        }

        public final OrgBean getOrg() {
            return org;
        }

        public final Integer getOrgId() {
            return orgId;
        }

        public final Integer getSetStatus() {
            return setStatus;
        }

        public final Integer getStatus() {
            return status;
        }

        public final Integer getTmpQty() {
            return tmpQty;
        }

        /**
         * The delete flag is read by isDelete() and written by setDelete(Integer); it is an
         * Integer, not a boolean, so it may be null and must be compared as a number.
         */
        public final Integer isDelete() {
            return isDelete;
        }

        public final void setAdvertCode(String advertCode) {
            this.advertCode = advertCode;
        }

        public final void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final void setCreateTime(Integer createTime) {
            this.createTime = createTime;
        }

        public final void setDelete(Integer delete) {
            isDelete = delete;
        }

        public final void setId(Integer id) {
            this.id = id;
        }

        public final void setOrg(OrgBean org) {
            this.org = org;
        }

        public final void setOrgId(Integer orgId) {
            this.orgId = orgId;
        }

        public final void setSetStatus(Integer setStatus) {
            this.setStatus = setStatus;
        }

        public final void setStatus(Integer status) {
            this.status = status;
        }

        public final void setTmpQty(Integer tmpQty) {
            this.tmpQty = tmpQty;
        }

    }

    /**
     * OrgBean holds an organisation's code, id and name and is reached through InfoBean.getOrg().
     */
    public static final class OrgBean {
        private String code;
        private Integer id;
        private String name;

        public final String getCode() {
            return code;
        }

        public final Integer getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final void setId(Integer id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

    }
}
