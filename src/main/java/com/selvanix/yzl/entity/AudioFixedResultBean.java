/*
 * Holds a list of AudioFixedBean entries with count and pageCount values, stored as given; nothing
 * checks that the list size and the two counts agree.
 */
package com.selvanix.yzl.entity;

import java.util.List;

public final class AudioFixedResultBean {
    private Integer count;
    private List<AudioFixedBean> list;
    private Integer pageCount;

    public final Integer getCount() {
        return count;
    }

    public final List<AudioFixedBean> getList() {
        return list;
    }

    public final Integer getPageCount() {
        return pageCount;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setList(List<AudioFixedBean> list) {
        this.list = list;
    }

    public final void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }
}
