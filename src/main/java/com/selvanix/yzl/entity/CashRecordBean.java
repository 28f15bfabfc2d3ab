/*
 * Mutable record of one cash exchange entry, made of plain fields with a getter and setter each
 * and no logic, validation or derived values. Every field starts as null and holds exactly what
 * was last set. Amounts and times are kept as Strings, so callers must parse them before any
 * arithmetic or ordering. The nested ChannelOrg is held by reference.
 */
package com.selvanix.yzl.entity;

/**
 * 现金兑换对应实体
 */
public final class CashRecordBean {

    private String account;//账号
    /**
     * amount and exchangeAmount are separate Strings. Nothing here links or converts one into the
     * other, so a caller that changes one must set the other itself.
     */
    private String amount;
    /**
     * Held by reference: the setter stores the given object and the getter returns that same
     * object. Changes made through it are therefore seen by every holder of this record.
     */
    private ChannelOrg channelOrg;
    private String checkRemark;
    private String createTime;
    private String exchangeAmount;
    private String id;
    private String info;
    /**
     * Read through isDelete() but written through setDelete(), so the read and write accessor
     * names differ. The value is a String, not a boolean, and any text is accepted.
     */
    private String isDelete;
    private String relationId;
    private String remark;
    private String status;
    private String targetId;
    private String walletId;
    private String way;//提现方式

    public final String getAccount() {
        return account;
    }

    public final String getAmount() {
        return amount;
    }

    public final ChannelOrg getChannelOrg() {
        return channelOrg;
    }

    public final String getCheckRemark() {
        return checkRemark;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final String getExchangeAmount() {
        return exchangeAmount;
    }

    public final String getId() {
        return id;
    }

    public final String getInfo() {
        return info;
    }

    public final String getRelationId() {
        return relationId;
    }

    public final String getRemark() {
        return remark;
    }

    public final String getStatus() {
        return status;
    }

    public final String getTargetId() {
        return targetId;
    }

    public final String getWalletId() {
        return walletId;
    }

    public final String getWay() {
        return way;
    }

    public final String isDelete() {
        return isDelete;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setChannelOrg(ChannelOrg channelOrg) {
        this.channelOrg = channelOrg;
    }

    public final void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public final void setExchangeAmount(String exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public final void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public final void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public final void setWay(String way) {
        this.way = way;
    }
}
