/*
 * Builds a bellNo, cmd and sign record in one constructor call, and the setters can still replace
 * any of the three afterwards.
 */
package com.selvanix.yzl.entity;

public final class SocketAuthRequestBean {
    private String bellNo;
    private String cmd;
    private String sign;

    /**
     * Stores the arguments exactly as given with no null check, so any of the three may be null.
     */
    public SocketAuthRequestBean(String bellNo, String cmd, String sign) {
        this.bellNo = bellNo;
        this.cmd = cmd;
        this.sign = sign;
    }

    public final String getBellNo() {
        return this.bellNo;
    }

    public final String getCmd() {
        return this.cmd;
    }

    public final String getSign() {
        return this.sign;
    }

    public final void setBellNo(String bellNo) {
        this.bellNo = bellNo;
    }

    public final void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }
}
