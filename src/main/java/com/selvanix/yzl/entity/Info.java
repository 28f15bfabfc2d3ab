/*
 * Holds one message record as a set of nullable boxed fields with paired getters and setters and
 * no logic of its own. It has every field of MessageBean plus content, and MessageDetailBean hands
 * out one instance through getInfo. Nothing is validated or defaulted, so each field stays null
 * until its setter runs.
 */
package com.selvanix.yzl.entity;

public final class Info {
    private Integer announcementPlatformId;
    private String content;
    private Integer createTime;
    private Integer id;
    /**
     * The three flag fields are Integer, not Boolean. Their getters keep the "is" prefix
     * (isDelete, isPublish, isRead), but their setters drop it (setDelete, setPublish, setRead),
     * so search for both forms when renaming.
     */
    private Integer isDelete;
    private Integer isPublish;
    private Integer isRead;
    private Integer orgId;
    private String platform;
    private String publishPlatform;
    private String subtitle;
    private String title;

    public final Integer getAnnouncementPlatformId() {
        return this.announcementPlatformId;
    }

    public final String getContent() {
        return this.content;
    }

    /**
     * Returns the stored Integer as is; no conversion or unit is applied here.
     */
    public final Integer getCreateTime() {
        return this.createTime;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getOrgId() {
        return this.orgId;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public final String getPublishPlatform() {
        return this.publishPlatform;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns the boxed value, which may be null. Writing "if (info.isDelete() == 1)" auto-unboxes
     * and throws NullPointerException when the flag was never set, so check for null first.
     */
    public final Integer isDelete() {
        return this.isDelete;
    }

    public final Integer isPublish() {
        return this.isPublish;
    }

    public final Integer isRead() {
        return this.isRead;
    }

    public final void setAnnouncementPlatformId(Integer announcementPlatformId) {
        this.announcementPlatformId = announcementPlatformId;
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

    public final void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final void setPublish(Integer isPublish) {
        this.isPublish = isPublish;
    }

    public final void setPublishPlatform(String publishPlatform) {
        this.publishPlatform = publishPlatform;
    }

    public final void setRead(Integer isRead) {
        this.isRead = isRead;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
