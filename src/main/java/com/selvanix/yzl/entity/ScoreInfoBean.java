/*
 * Holds a flat record of amounts, a ratio, several ids and a nested OrgInfoBean, with one getter
 * and one setter per field and no logic between them. Every field is a boxed or reference type
 * that starts as null. A caller that unboxes a getter result, such as getId into an int, gets a
 * NullPointerException when that value was never set.
 */
package com.selvanix.yzl.entity;

public final class ScoreInfoBean {
    /**
     * amount, frozenAmount and pointsMoneyRatio are held as text while realAmount is a Double, so
     * any arithmetic across them needs a parse step first.
     */
    private String amount;
    private Integer createTime;
    private String frozenAmount;
    private Integer id;
    private Integer isDelete;
    private OrgInfoBean org;
    private String pointsMoneyRatio;
    private Double realAmount;
    private String relation;
    private Integer targetId;
    private Integer walletId;

    public final String getAmount() {
        return amount;
    }

    public final Integer getCreateTime() {
        return createTime;
    }

    public final String getFrozenAmount() {
        return frozenAmount;
    }

    public final Integer getId() {
        return id;
    }

    public final OrgInfoBean getOrg() {
        return org;
    }

    public final String getPointsMoneyRatio() {
        return pointsMoneyRatio;
    }

    public final Double getRealAmount() {
        return realAmount;
    }

    public final String getRelation() {
        return relation;
    }

    public final Integer getTargetId() {
        return targetId;
    }

    public final Integer getWalletId() {
        return walletId;
    }

    /**
     * Named isDelete but returns the Integer itself rather than a boolean, and its setter is
     * setDelete, so the getter and setter names do not share a stem.
     */
    public final Integer isDelete() {
        return isDelete;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public final void setDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public final void setFrozenAmount(String frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setOrg(OrgInfoBean org) {
        this.org = org;
    }

    public final void setPointsMoneyRatio(String pointsMoneyRatio) {
        this.pointsMoneyRatio = pointsMoneyRatio;
    }

    public final void setRealAmount(Double realAmount) {
        this.realAmount = realAmount;
    }

    public final void setRelation(String relation) {
        this.relation = relation;
    }

    public final void setTargetId(Integer targetId) {
        this.targetId = targetId;
    }

    public final void setWalletId(Integer walletId) {
        this.walletId = walletId;
    }
}
