/*
 * Wraps a List of SuggestType entries; getList returns the stored reference itself, not a copy.
 */
package com.selvanix.yzl.entity;

import java.util.List;

public final class SuggestTypeBean {
    private List<SuggestType> list;

    public final List<SuggestType> getList() {
        return this.list;
    }

    public final void setList(List<SuggestType> list) {
        this.list = list;
    }
}
