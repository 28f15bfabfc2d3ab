/*
 * Holds bellNo, cmd, error, message and type as plain mutable fields with a getter and setter each
 * and only the implicit no-argument constructor, so a new instance starts with every field null.
 */
package com.selvanix.yzl.entity;

public final class SocketNoticeBean {
    private String bellNo;
    private String cmd;
    /**
     * error is the only numeric field, and as a boxed Integer it must be null-checked before being
     * unboxed.
     */
    private Integer error;
    private String message;
    private String type;

    public final String getBellNo() {
        return this.bellNo;
    }

    public final String getCmd() {
        return this.cmd;
    }

    public final Integer getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getType() {
        return this.type;
    }

    public final void setBellNo(String bellNo) {
        this.bellNo = bellNo;
    }

    public final void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public final void setError(Integer error) {
        this.error = error;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
