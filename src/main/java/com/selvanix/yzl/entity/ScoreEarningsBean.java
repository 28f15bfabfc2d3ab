/*
 * Holds two nullable Integer figures, total and yesterday, with plain getters and setters. Nothing
 * checks one figure against the other.
 */
package com.selvanix.yzl.entity;

public final class ScoreEarningsBean {
    private Integer total;
    private Integer yesterday;

    public final Integer getTotal() {
        return this.total;
    }

    public final Integer getYesterday() {
        return this.yesterday;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    public final void setYesterday(Integer yesterday) {
        this.yesterday = yesterday;
    }
}
