/*
 * Wraps a list of DingdongBean entries. The setter keeps the given list reference, so the list is
 * shared, not copied.
 */
package com.selvanix.yzl.entity;

import java.util.List;

public final class DingdongResultBean {

    private List<DingdongBean> list;

    public final List<DingdongBean> getList() {
        return this.list;
    }

    public final void setList(List<DingdongBean> list) {
        this.list = list;
    }
}
