/*
 * Holds bellNo, cmd, error, message and type. Its fields, types and accessors match
 * SocketNoticeBean one for one, yet the two are separate classes, so a value of one cannot be
 * passed where the other is expected.
 */
package com.selvanix.yzl.entity;

public final class SocketIssueNoticeBean {
    private String bellNo;
    private String cmd;
    private Integer error;
    private String message;
    private String type;

    public final String getBellNo() {
        return this.bellNo;
    }

    public final String getCmd() {
        return this.cmd;
    }

    /**
     * Returns null when error was never set.
     */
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
