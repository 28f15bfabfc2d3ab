/*
 * Holds one help item as three Strings: a title, a preview image URL and a video URL. The
 * underscore field names are matched by getters and setters with the same underscores, such as
 * getPreview_img_url().
 */
package com.selvanix.yzl.entity;

public final class HelpBean {
    private String preview_img_url;
    private String title;
    private String video_url;

    public final String getPreview_img_url() {
        return this.preview_img_url;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVideo_url() {
        return this.video_url;
    }

    public final void setPreview_img_url(String preview_img_url) {
        this.preview_img_url = preview_img_url;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
