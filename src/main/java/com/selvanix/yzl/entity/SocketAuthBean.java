/*
 * Holds bellNo, cmd, error and message as plain mutable fields. It shares bellNo and cmd with
 * SocketAuthRequestBean but carries error and message in place of sign.
 */
package com.selvanix.yzl.entity;

public final class SocketAuthBean {
    private String bellNo;
    private String cmd;
    private Integer error;
    private String message;

    public final String getBellNo() {
        return this.bellNo;
    }

    public final String getCmd() {
        return this.cmd;
    }

    /**
     * error is a boxed Integer, so it is null when unset; check for null before unboxing.
     */
    public final Integer getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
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
}
