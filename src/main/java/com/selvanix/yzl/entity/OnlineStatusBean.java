/*
 * Wraps a single nullable Integer onlineStatus. OpenBellInfoBean carries a field with the same
 * name and type.
 */
package com.selvanix.yzl.entity;

public final class OnlineStatusBean {
    private Integer onlineStatus;

    public final Integer getOnlineStatus() {
        return this.onlineStatus;
    }

    public final void setOnlineStatus(Integer onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}
