/*
 * Holds one audio template: name, content, avatar, audio url, api and params strings, plus id,
 * status and two Integer flags. It is a plain holder whose getters and setters store and return
 * values unchanged.
 */
package com.selvanix.yzl.entity;

public final class AudioTemplateBean {

    private String api;
    private String audioUrl;
    private String avatar;
    private String content;
    /**
     * createTime is typed Object, unlike the Integer creation times in the other beans. Callers
     * must check its runtime type before treating it as a number.
     */
    private Object createTime;
    private Integer id;
    private Integer isDelete;
    private Integer isRecommend;
    private String name;
    /**
     * params is kept as one String, and the bean never parses or splits it.
     */
    private String params;
    private Integer status;

    public final String getApi() {
        return api;
    }

    public final String getAudioUrl() {
        return audioUrl;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final String getContent() {
        return content;
    }

    public final Object getCreateTime() {
        return createTime;
    }

    public final Integer getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getParams() {
        return params;
    }

    public final Integer getStatus() {
        return status;
    }

    /**
     * isDelete and isRecommend are boxed Integers read by isDelete() and isRecommend() and set by
     * setDelete and setRecommend, so they can be null.
     */
    public final Integer isDelete() {
        return isDelete;
    }

    public final Integer isRecommend() {
        return isRecommend;
    }

    public final void setApi(String api) {
        this.api = api;
    }

    public final void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public final void setDelete(Integer delete) {
        isDelete = delete;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setParams(String params) {
        this.params = params;
    }

    public final void setRecommend(Integer recommend) {
        isRecommend = recommend;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }
}
