/*
 * Carries a collectId string together with an InfoBean describing one stored audio item: its code,
 * content, type, url, uuid and numeric ids. Both levels are plain mutable holders, and the outer
 * bean only pairs the two values without checking them. InfoBean is a static nested class, so it
 * can be built on its own.
 */
package com.selvanix.yzl.entity;

public final class AudioAddResultBean {
    /**
     * collectId is a String, while every id inside InfoBean is a boxed Integer.
     */
    private String collectId;
    private InfoBean info;

    public final String getCollectId() {
        return collectId;
    }

    public final InfoBean getInfo() {
        return info;
    }

    public final void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public final void setInfo(InfoBean info) {
        this.info = info;
    }

    public static final class InfoBean {
        private String code;
        private String content;
        private Integer createTime;
        /**
         * id, storageId and templateId are independent boxed values; nothing here links them or
         * keeps them consistent.
         */
        private Integer id;
        private Integer isDelete;
        private Integer storageId;
        private Integer templateId;
        private String type;
        private String url;
        private String uuid;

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

        public final Integer getStorageId() {
            return storageId;
        }

        public final Integer getTemplateId() {
            return templateId;
        }

        public final String getType() {
            return type;
        }

        public final String getUrl() {
            return url;
        }

        public final String getUuid() {
            return uuid;
        }

        /**
         * The flag is an Integer read by isDelete() and written by setDelete(Integer), so it may
         * be null and needs a numeric comparison.
         */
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

        public final void setStorageId(Integer storageId) {
            this.storageId = storageId;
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
}
