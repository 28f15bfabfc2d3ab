/*
 * Pairs a bellNo with a cmd, set together by the constructor and changeable later through the
 * setters; it matches SocketAuthRequestBean without the sign field.
 */
package com.selvanix.yzl.entity;

public final class SocketHeartbeatRequestBean {
    private String bellNo;
    private String cmd;

    public SocketHeartbeatRequestBean(String bellNo, String cmd) {
        this.bellNo = bellNo;
        this.cmd = cmd;
    }

    public final String getBellNo() {
        return this.bellNo;
    }

    public final String getCmd() {
        return this.cmd;
    }

    public final void setBellNo(String bellNo) {
        this.bellNo = bellNo;
    }

    public final void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
