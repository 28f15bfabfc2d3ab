/*
 * Holds a two-level list of content blocks plus a lookup table of resources keyed by String. Each
 * ProblemBean has a title and a list of ProblemDetailBean entries. Each entry carries content text
 * with display hints (bold, color, template), an action string and a list of image URLs. All
 * fields are nullable and use plain accessors with no checks.
 */
package com.selvanix.yzl.entity;

import java.util.HashMap;
import java.util.List;

public final class ProblemResultBean {
    private List<ProblemBean> list;
    /**
     * Declared as HashMap rather than Map, so setResource accepts only a HashMap or a subclass. A
     * lookup with get on an absent key returns null.
     */
    private HashMap<String, ResourceBean> resource;

    public static final class ProblemBean {
        /**
         * Nested list of detail entries under this title. It may be null or empty.
         */
        private List<ProblemDetailBean> list;
        private String title;

        public final List<ProblemDetailBean> getList() {
            return this.list;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setList(List<ProblemDetailBean> list) {
            this.list = list;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    public static final class ProblemDetailBean {
        private String action;
        /**
         * A boxed Boolean with three states. "if (getBold())" throws NullPointerException when it
         * is unset, whereas Boolean.TRUE.equals(getBold()) treats null as false.
         */
        private Boolean bold;
        /**
         * Kept as a plain String; no format is checked here.
         */
        private String color;
        private String content;
        /**
         * A list of URL strings, stored and returned by reference. It may be null.
         */
        private List<String> imageUrl;
        private String template;

        public final String getAction() {
            return this.action;
        }

        public final Boolean getBold() {
            return this.bold;
        }

        public final String getColor() {
            return this.color;
        }

        public final String getContent() {
            return this.content;
        }

        public final List<String> getImageUrl() {
            return this.imageUrl;
        }

        public final String getTemplate() {
            return this.template;
        }

        public final void setAction(String action) {
            this.action = action;
        }

        public final void setBold(Boolean bold) {
            this.bold = bold;
        }

        public final void setColor(String color) {
            this.color = color;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setImageUrl(List<String> imageUrl) {
            this.imageUrl = imageUrl;
        }

        public final void setTemplate(String template) {
            this.template = template;
        }
    }

    /**
     * Value type of the resource map, holding type, url and content as nullable Strings.
     */
    public static final class ResourceBean {
        private String content;
        private String type;
        private String url;

        public final String getContent() {
            return this.content;
        }

        public final String getType() {
            return this.type;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    public final List<ProblemBean> getList() {
        return this.list;
    }

    /**
     * Returns the stored map itself, so entries a caller adds or removes change this object.
     */
    public final HashMap<String, ResourceBean> getResource() {
        return this.resource;
    }

    public final void setList(List<ProblemBean> list) {
        this.list = list;
    }

    public final void setResource(HashMap<String, ResourceBean> resource) {
        this.resource = resource;
    }
}
