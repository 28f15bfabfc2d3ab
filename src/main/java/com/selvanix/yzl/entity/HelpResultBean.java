/*
 * Wraps a list of HelpBean entries, keeping the list reference it is given.
 */
package com.selvanix.yzl.entity;

import java.util.List;

public final class HelpResultBean {

    private List<HelpBean> list;

    public final List<HelpBean> getList() {
        return this.list;
    }

    public final void setList(List<HelpBean> list) {
        this.list = list;
    }
}
