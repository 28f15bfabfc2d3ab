/*
 * Callback interface whose single method delivers an int result code on completion.
 */
package com.selvanix.yzlconnect.view;

public interface OnSendPWToDeviceListener {

    public void complete(int result);
}
