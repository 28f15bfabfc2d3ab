/*
 * Holds one ad entry: strings for audio file, code, content, name, seconds and url, plus an
 * isCheck flag. Its only constructor takes all seven values, so there is no no-argument
 * constructor. Every field can still be changed afterwards through its setter.
 */
package com.selvanix.yzl.entity;

public final class AdBean {

    private String audioFile;
    private String code;
    private String content;
    private String name;
    /**
     * seconds is a String, so any numeric use needs parsing by the caller.
     */
    private String seconds;
    private String url;
    /**
     * The flag is a primitive boolean, read with isCheck() and written with setCheck(boolean), so
     * unlike the boxed fields elsewhere it can never be null.
     */
    private boolean isCheck;

    public AdBean(String audioFile, String code, String content, String name, String seconds, String url, boolean isCheck) {
        this.audioFile = audioFile;
        this.code = code;
        this.content = content;
        this.name = name;
        this.seconds = seconds;
        this.url = url;
        this.isCheck = isCheck;
    }

    public final String getAudioFile() {
        return audioFile;
    }

    public final String getCode() {
        return code;
    }

    public final String getContent() {
        return content;
    }

    public final String getName() {
        return name;
    }

    public final String getSeconds() {
        return seconds;
    }

    public final String getUrl() {
        return url;
    }

    public final boolean isCheck() {
        return isCheck;
    }

    public final void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }

    public final void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
