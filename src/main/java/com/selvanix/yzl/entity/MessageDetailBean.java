/*
 * Wraps a single Info record, which stays null until setInfo is called.
 */
package com.selvanix.yzl.entity;

public final class MessageDetailBean {
    private Info info;

    public final Info getInfo() {
        return this.info;
    }

    public final void setInfo(Info info) {
        this.info = info;
    }
}
