/*
 * Pairs a Float hour with a Float total for one statistic entry. The class is Serializable and
 * both Float fields are serializable, so instances can be written with Java serialization.
 */
package com.selvanix.yzl.entity;

import java.io.Serializable;

/**
 * 时段统计实体类
 */
public final class HourStatBean implements Serializable {

    private Float hour;
    private Float total;

    public final Float getHour() {
        return this.hour;
    }

    public final Float getTotal() {
        return this.total;
    }

    public final void setHour(Float hour) {
        this.hour = hour;
    }

    public final void setTotal(Float total) {
        this.total = total;
    }
}
