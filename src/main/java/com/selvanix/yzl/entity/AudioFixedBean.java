/*
 * Holds one timed audio entry: an hour and minute, a daySeconds value, ids, two Integer flags, and
 * nested Storage and Template objects. The nested classes are smaller than like-named types
 * elsewhere. Storage keeps only code, content, id, templateId and url, and Template only id and
 * name. Everything is a plain mutable field, so nothing is derived or checked.
 */
package com.selvanix.yzl.entity;

public final class AudioFixedBean {

    private Integer createTime;
    /**
     * daySeconds is stored apart from hour and minute, and no method recomputes one from the
     * others. A caller changing one must update the rest to keep them consistent.
     */
    private Integer daySeconds;
    private Integer hour;
    private Integer id;
    private Integer isDelete;
    private Integer isRecommend;
    private Integer minute;
    /**
     * orgId is a bare number, while storage and template are nested objects. Storage.templateId
     * and Template.id can both be set, and nothing ties them together.
     */
    private Integer orgId;
    private Storage storage;
    private Template template;

    public final Integer getCreateTime() {
        return createTime;
    }

    public final Integer getDaySeconds() {
        return daySeconds;
    }

    public final Integer getHour() {
        return hour;
    }

    public final Integer getId() {
        return id;
    }

    public final Integer getMinute() {
        return minute;
    }

    public final Integer getOrgId() {
        return orgId;
    }

    public final Storage getStorage() {
        return storage;
    }

    public final Template getTemplate() {
        return template;
    }

    /**
     * isDelete and isRecommend are boxed Integers, read by isDelete() and isRecommend() and
     * written by setDelete and setRecommend, so either may be null.
     */
    public final Integer isDelete() {
        return isDelete;
    }

    public final Integer isRecommend() {
        return isRecommend;
    }

    public final void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public final void setDaySeconds(Integer daySeconds) {
        this.daySeconds = daySeconds;
    }

    public final void setDelete(Integer delete) {
        isDelete = delete;
    }

    public final void setHour(Integer hour) {
        this.hour = hour;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setMinute(Integer minute) {
        this.minute = minute;
    }

    public final void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public final void setRecommend(Integer recommend) {
        isRecommend = recommend;
    }

    public final void setStorage(Storage storage) {
        this.storage = storage;
    }

    public final void setTemplate(Template template) {
        this.template = template;
    }

    /**
     * Despite sharing the name, this Storage is a different type from AudioEditResultBean.Storage
     * and lacks its createTime, isDelete, type and uuid fields.
     */
    public static final class Storage {
        private String code;
        private String content;
        private Integer id;
        private Integer templateId;
        private String url;

        public final String getCode() {
            return code;
        }

        public final String getContent() {
            return content;
        }

        public final Integer getId() {
            return id;
        }

        public final Integer getTemplateId() {
            return templateId;
        }

        public final String getUrl() {
            return url;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setId(Integer id) {
            this.id = id;
        }

        public final void setTemplateId(Integer templateId) {
            this.templateId = templateId;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Template carries only an id and a name for the template the entry uses.
     */
    public static final class Template {
        private Integer id;
        private String name;

        public final Integer getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final void setId(Integer id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

    }
}
