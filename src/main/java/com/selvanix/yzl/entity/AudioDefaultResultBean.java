/*
 * Holds a list of AudioDefaultBean entries with count and pageCount values. The bean only stores
 * what it is given, so nothing checks that the list size, count and pageCount agree.
 */
package com.selvanix.yzl.entity;

import java.util.List;

public final class AudioDefaultResultBean {
    private Integer count;
    private List<AudioDefaultBean> list;
    private Integer pageCount;

    public final Integer getCount() {
        return count;
    }

    public final List<AudioDefaultBean> getList() {
        return list;
    }

    public final Integer getPageCount() {
        return pageCount;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setList(List<AudioDefaultBean> list) {
        this.list = list;
    }

    public final void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }
}
