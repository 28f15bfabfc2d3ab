/*
 * Holds one page of MessageBean entries together with a count and a pageCount. Nothing checks that
 * the list size agrees with either number.
 */
package com.selvanix.yzl.entity;

import java.util.List;

public final class MessageDataBean {
    private Integer count;
    private List<MessageBean> list;
    private Integer pageCount;

    public final Integer getCount() {
        return this.count;
    }

    /**
     * Returns null until setList is called, so guard before iterating. A non-null list is returned
     * as the same reference, not a copy.
     */
    public final List<MessageBean> getList() {
        return this.list;
    }

    public final Integer getPageCount() {
        return this.pageCount;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setList(List<MessageBean> list) {
        this.list = list;
    }

    public final void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }
}
