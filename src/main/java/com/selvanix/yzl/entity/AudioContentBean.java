/*
 * Holds the inputs for one audio item: a url, text content, a timbre name, and an hour and minute.
 * Nothing limits hour or minute to a clock range, and both stay null until set.
 */
package com.selvanix.yzl.entity;

public final class AudioContentBean {
    private String url;
    private String content;
    private String timbre;
    private Integer hour;
    private Integer minute;

    public final String getUrl() {
        return url;
    }

    public final String getContent() {
        return content;
    }

    public final String getTimbre() {
        return timbre;
    }

    public final Integer getHour() {
        return hour;
    }

    public final Integer getMinute() {
        return minute;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setTimbre(String timbre) {
        this.timbre = timbre;
    }

    public final void setHour(Integer hour) {
        this.hour = hour;
    }

    public final void setMinute(Integer minute) {
        this.minute = minute;
    }

}
