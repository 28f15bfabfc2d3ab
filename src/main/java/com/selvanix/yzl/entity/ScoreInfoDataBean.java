/*
 * Wraps one ScoreInfoBean under info; getInfo returns null until setInfo runs.
 */
package com.selvanix.yzl.entity;

public final class ScoreInfoDataBean {
    private ScoreInfoBean info;

    public final ScoreInfoBean getInfo() {
        return this.info;
    }

    public final void setInfo(ScoreInfoBean info) {
        this.info = info;
    }
}
