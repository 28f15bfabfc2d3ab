/*
 * Builds the bellNo, cmd and type triple in one constructor call; the names match SocketNoticeBean
 * minus error and message.
 */
package com.selvanix.yzl.entity;

public final class SocketNoticeRequestBean {
    private String bellNo;
    private String cmd;
    private String type;

    /**
     * No no-argument constructor exists, so every instance is created with all three arguments,
     * even if some are null.
     */
    public SocketNoticeRequestBean(String bellNo, String cmd, String type) {
        this.bellNo = bellNo;
        this.cmd = cmd;
        this.type = type;
    }

    public final String getBellNo() {
        return this.bellNo;
    }

    public final String getCmd() {
        return this.cmd;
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

    public final void setType(String type) {
        this.type = type;
    }
}
