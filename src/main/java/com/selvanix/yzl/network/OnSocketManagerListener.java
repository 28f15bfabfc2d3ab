/*
 * A callback for the socket's open, close and error events; SocketManager calls onOpen and onClose
 * on it.
 */
package com.selvanix.yzl.network;

public interface OnSocketManagerListener {

    void onOpen();

    void onClose();

    void onError();

}
