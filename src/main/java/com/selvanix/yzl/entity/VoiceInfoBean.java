/*
 * Describes one voice item: text content, a media url, a template id, a uuid and flags.
 * VoiceListenResultBean wraps one of these. The fields are boxed, so values absent from the source
 * stay null rather than turning into zero.
 */
package com.selvanix.yzl.entity;

public final class VoiceInfoBean {
    private String code;
    private String content;
    private Integer createTime;
    private Integer id;
    /**
     * Accessed through isDelete() and setDelete(), not getIsDelete()/setIsDelete(). Tools that
     * pair accessors by bean naming see a property named differently from this field, while
     * field-based mappers such as Gson use the field name isDelete.
     */
    private Integer isDelete;
    private Integer templateId;
    private String type;
    private String url;
    private String uuid;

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

    public final Integer getTemplateId() {
        return this.templateId;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getUuid() {
        return this.uuid;
    }

    /**
     * Returns an Integer rather than a boolean despite the is-prefix, and may return null when the
     * value was never set.
     */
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

    public final void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
