/*
 * Holds one help document record: code, title and content Strings plus an Integer id, creation
 * time and delete flag. Each has its own getter and setter, and there is no validation.
 */
package com.selvanix.yzl.entity;

/**
 * 帮助文档的实体类
 */
public final class HelpDataBean {

    private String code;
    private String content;
    private Integer createTime;
    private Integer id;
    /**
     * Read through isDelete() and written through setDelete(). It is an Integer, so comparing it
     * to an int unboxes it and throws NullPointerException when unset.
     */
    private Integer isDelete;
    private String title;

    public final String getCode() {
        return this.code;
    }

    public final String getContent() {
        return this.content;
    }

    public final Integer getCreateTime() {
        return this.createTime;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer isDelete() {
        return this.isDelete;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public final void setDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
