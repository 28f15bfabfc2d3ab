/*
 * Holds one audio entry: content, name, creation time, two Integer flags and ids for itself, its
 * org, storage and template, all through plain getters and setters.
 */
package com.selvanix.yzl.entity;

public final class AudioDefaultBean {

    private String content;
    private Integer createTime;
    private Integer id;
    /**
     * isDelete and isRecommend are boxed Integers read with isDelete() and isRecommend() and
     * written with setDelete and setRecommend, so they may be null and are not booleans.
     */
    private Integer isDelete;
    private Integer isRecommend;
    private String name;
    /**
     * orgId, storageId and templateId are bare numbers; this bean holds no nested objects for
     * them.
     */
    private Integer orgId;
    private Integer storageId;
    private Integer templateId;

    public final String getContent() {
        return content;
    }

    public final Integer getCreateTime() {
        return createTime;
    }

    public final Integer getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final Integer getOrgId() {
        return orgId;
    }

    public final Integer getStorageId() {
        return storageId;
    }

    public final Integer getTemplateId() {
        return templateId;
    }

    public final Integer isDelete() {
        return isDelete;
    }

    public final Integer isRecommend() {
        return isRecommend;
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

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public final void setRecommend(Integer recommend) {
        isRecommend = recommend;
    }

    public final void setStorageId(Integer storageId) {
        this.storageId = storageId;
    }

    public final void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }
}
