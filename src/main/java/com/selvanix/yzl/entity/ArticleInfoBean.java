/*
 * Holds one article: code, title, content, creation time, id and a delete flag, each stored as
 * given through plain getters and setters with no checks.
 */
package com.selvanix.yzl.entity;

public final class ArticleInfoBean {
    private String code;
    private String content;
    private Integer createTime;
    private Integer id;
    /**
     * The flag is a boxed Integer read by isDelete() and written by setDelete(Integer), so it can
     * be null and is not a boolean despite the getter's name.
     */
    private Integer isDelete;
    private String title;

    public final String getCode() {
        return code;
    }

    public final String getContent() {
        return content;
    }

    public final Integer getCreateTime() {
        return createTime;
    }

    public final Integer getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final Integer isDelete() {
        return isDelete;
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

    public final void setDelete(Integer delete) {
        isDelete = delete;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

}
