/*
 * Holds one page of ReginBean entries with a count and a pageCount, the same shape as
 * MessageDataBean. Nothing checks the list size against either number.
 */
package com.selvanix.yzl.entity;

import java.util.List;

public final class ReginResultBean {
    private Integer count;
    private List<ReginBean> list;
    private Integer pageCount;

    public final Integer getCount() {
        return this.count;
    }

    /**
     * Returns the stored list reference, or null until setList is called.
     */
    public final List<ReginBean> getList() {
        return this.list;
    }

    public final Integer getPageCount() {
        return this.pageCount;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setList(List<ReginBean> list) {
        this.list = list;
    }

    public final void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }
}
