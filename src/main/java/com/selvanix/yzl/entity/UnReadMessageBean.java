package com.selvanix.yzl.entity;

/**
 * Number of unread announcements. Boxed, so it is null when the server leaves it out.
 */
public final class UnReadMessageBean {
    private Integer count;

    public final Integer getCount() {
        return this.count;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }
}
