/*
 * Holds one page of StaffBean entries with a total count and a page count, all set separately.
 * Nothing checks that count or pageCount match the list, and unset values are null.
 */
package com.selvanix.yzl.entity;

import java.util.List;

/**
 * 员工信息的列表框返回
 */
public final class EmployeeListBean {

    private Integer count;
    private List<StaffBean> list;
    private Integer pageCount;

    public final Integer getCount() {
        return this.count;
    }

    public final List<StaffBean> getList() {
        return this.list;
    }

    public final Integer getPageCount() {
        return this.pageCount;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setList(List<StaffBean> list) {
        this.list = list;
    }

    public final void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }
}
