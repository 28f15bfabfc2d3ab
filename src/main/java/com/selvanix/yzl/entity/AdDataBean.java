/*
 * Pairs an advertCode string with a list of AdBean entries; both are plain references, null until
 * set, with nothing tying the code to the list.
 */
package com.selvanix.yzl.entity;

import java.util.List;

public final class AdDataBean {
    private String advertCode;
    private List<AdBean> list;

    public final String getAdvertCode() {
        return advertCode;
    }

    public final List<AdBean> getList() {
        return list;
    }

    public final void setAdvertCode(String advertCode) {
        this.advertCode = advertCode;
    }

    public final void setList(List<AdBean> list) {
        this.list = list;
    }
}
