/*
 * Holds cmd, error and message, the fields SocketAuthBean and SocketNoticeBean also carry, but
 * without bellNo or type; all three start as null and change only through the setters.
 */
package com.selvanix.yzl.entity;

public final class SocketResultBean {
    private String cmd;
    private Integer error;
    private String message;

    public final String getCmd() {
        return this.cmd;
    }

    public final Integer getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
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
