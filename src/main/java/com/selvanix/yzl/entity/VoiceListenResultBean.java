/*
 * Wraps a single VoiceInfoBean under the field name info; it is null until set.
 */
package com.selvanix.yzl.entity;

public final class VoiceListenResultBean {
    private VoiceInfoBean info;

    public final VoiceInfoBean getInfo() {
        return this.info;
    }

    public final void setInfo(VoiceInfoBean voiceInfoBean) {
        this.info = voiceInfoBean;
    }
}
