/*
 * Wraps a list of title and content pairs. Both the outer and nested class take their values
 * through constructors and have no no-argument constructor. The nested class is static, so entries
 * are built without an outer instance.
 */
package com.selvanix.yzl.entity;

import java.util.List;

public final class ContentResultBean {

    public static final class ContentBean {
        private String title;
        private String content;

        public ContentBean(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public final String getContent() {
            return this.content;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    private List<ContentBean> list;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getList().
     */
    public ContentResultBean(List<ContentBean> list) {
        this.list = list;
    }

    public final List<ContentBean> getList() {
        return this.list;
    }

    public final void setList(List<ContentBean> list) {
        this.list = list;
    }
}
