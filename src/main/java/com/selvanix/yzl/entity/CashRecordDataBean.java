/*
 * Holds one page of cash exchange records together with a total count and a page count. The three
 * values are set independently, and nothing checks that count or pageCount agree with the list
 * size.
 */
package com.selvanix.yzl.entity;

import java.util.List;

public final class CashRecordDataBean {

    private Integer count;
    private List<CashRecordBean> list;
    private Integer pageCount;

    public final Integer getCount() {
        return count;
    }

    public final List<CashRecordBean> getList() {
        return list;
    }

    public final Integer getPageCount() {
        return pageCount;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setList(List<CashRecordBean> list) {
        this.list = list;
    }

    public final void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }
}
