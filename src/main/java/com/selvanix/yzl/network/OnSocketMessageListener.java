/*
 * A single callback that receives each text message arriving on the WebSocket in SocketManager.
 */
package com.selvanix.yzl.network;

public interface OnSocketMessageListener {
    void onMessage(String msg);
}
