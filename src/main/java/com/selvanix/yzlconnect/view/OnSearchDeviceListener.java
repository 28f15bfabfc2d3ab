/*
 * Callback interface with one argument-free method, invoked when a device search ends.
 */
package com.selvanix.yzlconnect.view;

public interface OnSearchDeviceListener {

    /**
     * 搜索完毕
     */
    public void complete();
}
