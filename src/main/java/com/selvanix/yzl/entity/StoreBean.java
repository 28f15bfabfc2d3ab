/*
 * Wraps a List of Store records, returned as the same reference setList stored, or null before
 * that.
 */
package com.selvanix.yzl.entity;

import java.util.List;

public final class StoreBean {
    private List<Store> list;

    public final List<Store> getList() {
        return this.list;
    }

    public final void setList(List<Store> list) {
        this.list = list;
    }
}
