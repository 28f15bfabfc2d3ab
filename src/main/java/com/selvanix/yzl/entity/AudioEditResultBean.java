/*
 * Pairs a commandNo string with a Storage describing one stored audio item. The Storage holds
 * code, content, type, url, uuid, creation time, id, template id and a delete flag. Storage is a
 * static nested class, so it can be created alone, and both levels are plain mutable holders with
 * no checks.
 */
package com.selvanix.yzl.entity;

public final class AudioEditResultBean {

    private String commandNo;
    private Storage storage;

    public final String getCommandNo() {
        return commandNo;
    }

    public final Storage getStorage() {
        return storage;
    }

    public final void setCommandNo(String commandNo) {
        this.commandNo = commandNo;
    }

    public final void setStorage(Storage storage) {
        this.storage = storage;
    }

    /**
     * This Storage has the same fields as AudioAddResultBean.InfoBean except storageId. It is
     * still a distinct type with no shared parent, so neither can be used where the other is
     * expected.
     */
    public static final class Storage {
        private String code;
        private String content;
        private Integer createTime;
        private Integer id;
        private Integer isDelete;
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
         * The flag is a boxed Integer read by isDelete() and written by setDelete(Integer), so it
         * may be null and is not a boolean.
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
