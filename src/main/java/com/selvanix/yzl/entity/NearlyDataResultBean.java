/*
 * Holds a paged result made of a count, a pageCount, a list of Detail rows and a TotalDTO summary.
 * Each Detail nests an OrgDTO and also keeps parentOrg as a plain Object. All four types implement
 * Serializable, so Java serialization can write the whole tree, provided the list implementation
 * and the value in parentOrg are serializable too. None of them declares serialVersionUID, so the
 * JVM derives one from each class's shape, and adding or removing a field makes earlier serialized
 * data unreadable. No field is validated, and each one stays null until it is set.
 */
package com.selvanix.yzl.entity;

import java.io.Serializable;
import java.util.List;

public final class NearlyDataResultBean implements Serializable {
    private Integer count;
    /**
     * A list of Detail rows. Its size is not tied to count or pageCount by anything in this class.
     */
    private List<Detail> list;
    private Integer pageCount;
    private TotalDTO total;

    /**
     * One row of the result. It mixes string identifiers (areaCode, areaName, bellNo,
     * orgStoreBrandCode), Integer values and flags, a String date next to an Integer createTime,
     * and nested organization data. Each field is boxed, so any of them may be null.
     */
    public static final class Detail implements Serializable {
        private String areaCode;
        private String areaName;
        private String bellNo;
        private Integer broadcast;
        private Integer broadcastEffect;
        private Integer createTime;
        private String date;
        private Integer id;
        private Integer induct;
        private Integer isDelete;
        private Integer isOrgStop;
        private Integer onlineOffQty;
        private Integer onlineOnQty;
        private Integer onlineTime;
        /**
         * Declared Integer like onlineTime, so its getter yields a number, not text.
         */
        private Integer onlineTimeString;
        private OrgDTO org;
        private String orgStoreBrandCode;
        /**
         * Typed Object, so its runtime type depends on what filled it, and callers must check with
         * instanceof before casting. Serializing a Detail throws NotSerializableException if this
         * field holds a value that is not Serializable.
         */
        private Object parentOrg;
        private Integer realOnlineTime;
        private Integer visit;
        private Integer visitIn;
        private Integer visitOut;

        /**
         * Organization summary nested in each Detail. It implements Serializable so that writing a
         * Detail also writes its org.
         */
        public static final class OrgDTO implements Serializable {
            private String code;
            private String fullName;
            private Integer id;
            private String name;
            /**
             * A boxed Integer that may be null. Unboxing it for a comparison throws
             * NullPointerException when unset.
             */
            private Integer status;

            public final String getCode() {
                return this.code;
            }

            public final String getFullName() {
                return this.fullName;
            }

            public final Integer getId() {
                return this.id;
            }

            public final String getName() {
                return this.name;
            }

            public final Integer getStatus() {
                return this.status;
            }

            public final void setCode(String code) {
                this.code = code;
            }

            public final void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public final void setId(Integer id) {
                this.id = id;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final void setStatus(Integer status) {
                this.status = status;
            }
        }

        public final String getAreaCode() {
            return this.areaCode;
        }

        public final String getAreaName() {
            return this.areaName;
        }

        public final String getBellNo() {
            return this.bellNo;
        }

        public final Integer getBroadcast() {
            return this.broadcast;
        }

        public final Integer getBroadcastEffect() {
            return this.broadcastEffect;
        }

        public final Integer getCreateTime() {
            return this.createTime;
        }

        public final String getDate() {
            return this.date;
        }

        public final Integer getId() {
            return this.id;
        }

        public final Integer getInduct() {
            return this.induct;
        }

        public final Integer getOnlineOffQty() {
            return this.onlineOffQty;
        }

        public final Integer getOnlineOnQty() {
            return this.onlineOnQty;
        }

        public final Integer getOnlineTime() {
            return this.onlineTime;
        }

        /**
         * Returns an Integer, the same type as getOnlineTime.
         */
        public final Integer getOnlineTimeString() {
            return this.onlineTimeString;
        }

        public final OrgDTO getOrg() {
            return this.org;
        }

        public final String getOrgStoreBrandCode() {
            return this.orgStoreBrandCode;
        }

        /**
         * Returns the raw Object. A caller needs to know the concrete type to use it.
         */
        public final Object getParentOrg() {
            return this.parentOrg;
        }

        public final Integer getRealOnlineTime() {
            return this.realOnlineTime;
        }

        public final Integer getVisit() {
            return this.visit;
        }

        public final Integer getVisitIn() {
            return this.visitIn;
        }

        public final Integer getVisitOut() {
            return this.visitOut;
        }

        /**
         * Its setter is named setDelete, not setIsDelete. The value may be null, so check before
         * unboxing.
         */
        public final Integer isDelete() {
            return this.isDelete;
        }

        /**
         * Its setter is named setOrgStop. Like the other flags it is a nullable Integer, not a
         * Boolean.
         */
        public final Integer isOrgStop() {
            return this.isOrgStop;
        }

        public final void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public final void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public final void setBellNo(String bellNo) {
            this.bellNo = bellNo;
        }

        public final void setBroadcast(Integer broadcast) {
            this.broadcast = broadcast;
        }

        public final void setBroadcastEffect(Integer broadcastEffect) {
            this.broadcastEffect = broadcastEffect;
        }

        public final void setCreateTime(Integer createTime) {
            this.createTime = createTime;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final void setDelete(Integer isDelete) {
            this.isDelete = isDelete;
        }

        public final void setId(Integer id) {
            this.id = id;
        }

        public final void setInduct(Integer induct) {
            this.induct = induct;
        }

        public final void setOnlineOffQty(Integer onlineOffQty) {
            this.onlineOffQty = onlineOffQty;
        }

        public final void setOnlineOnQty(Integer onlineOnQty) {
            this.onlineOnQty = onlineOnQty;
        }

        public final void setOnlineTime(Integer onlineTime) {
            this.onlineTime = onlineTime;
        }

        public final void setOnlineTimeString(Integer onlineTimeString) {
            this.onlineTimeString = onlineTimeString;
        }

        public final void setOrg(OrgDTO org) {
            this.org = org;
        }

        public final void setOrgStop(Integer isOrgStop) {
            this.isOrgStop = isOrgStop;
        }

        public final void setOrgStoreBrandCode(String orgStoreBrandCode) {
            this.orgStoreBrandCode = orgStoreBrandCode;
        }

        public final void setParentOrg(Object parentOrg) {
            this.parentOrg = parentOrg;
        }

        public final void setRealOnlineTime(Integer realOnlineTime) {
            this.realOnlineTime = realOnlineTime;
        }

        public final void setVisit(Integer visit) {
            this.visit = visit;
        }

        public final void setVisitIn(Integer visitIn) {
            this.visitIn = visitIn;
        }

        public final void setVisitOut(Integer visitOut) {
            this.visitOut = visitOut;
        }
    }

    /**
     * Summary figures for the whole result. broadcast, broadcastEffect and visit are Strings here
     * but Integers in Detail. Comparing a total of "12" with rows of 5 and 7 therefore needs
     * Integer.parseInt("12"), which throws NumberFormatException on non-numeric text and on null.
     */
    public static final class TotalDTO implements Serializable {
        private String broadcast;
        private String broadcastEffect;
        private String visit;

        public final String getBroadcast() {
            return this.broadcast;
        }

        public final String getBroadcastEffect() {
            return this.broadcastEffect;
        }

        public final String getVisit() {
            return this.visit;
        }

        public final void setBroadcast(String broadcast) {
            this.broadcast = broadcast;
        }

        public final void setBroadcastEffect(String broadcastEffect) {
            this.broadcastEffect = broadcastEffect;
        }

        public final void setVisit(String visit) {
            this.visit = visit;
        }
    }

    /**
     * count and pageCount are stored independently. A result with count 25 and pageCount 1 is kept
     * as given, with no arithmetic linking them.
     */
    public final Integer getCount() {
        return this.count;
    }

    /**
     * Returns the stored list reference, or null when unset. Changes made through the returned
     * list show up in this object.
     */
    public final List<Detail> getList() {
        return this.list;
    }

    public final Integer getPageCount() {
        return this.pageCount;
    }

    /**
     * Returns null until setTotal is called, so guard before reading its fields.
     */
    public final TotalDTO getTotal() {
        return this.total;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setList(List<Detail> list) {
        this.list = list;
    }

    public final void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public final void setTotal(TotalDTO total) {
        this.total = total;
    }
}
