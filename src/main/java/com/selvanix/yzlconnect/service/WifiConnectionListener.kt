/*
 * Callbacks for a connection result, with optional SSID and password, plus two error signals.
 */
package com.selvanix.yzlconnect.service

interface WifiConnectionListener {
    fun isSuccessful(isConnected: Boolean, ssid: String? = null, wifiPassword: String? = null)
    fun connectError()
    fun openWifiError()
}
