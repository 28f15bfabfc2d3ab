/*
 * Wraps a list of AudioTemplateBean entries, stored as the reference given and null until set.
 */
package com.selvanix.yzl.entity;

import java.util.List;

public final class AudioTemplateResultBean {
    private List<AudioTemplateBean> list;

    public final List<AudioTemplateBean> getList() {
        return list;
    }

    public final void setList(List<AudioTemplateBean> list) {
        this.list = list;
    }
}
