/*
 * Holds one entry of three Strings, a code, content text and a URL. Each is set and read on its
 * own, with no validation or link between them.
 */
package com.selvanix.yzl.entity;

public final class DingdongBean {

    private String code;
    private String content;
    private String url;

    public final String getCode() {
        return this.code;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
