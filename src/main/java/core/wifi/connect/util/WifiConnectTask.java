package core.wifi.connect.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

/**
 * Connects while Wi-Fi is still off: switches Wi-Fi on, waits up to the timeout for it, then
 * connects as WifiUtils.connect does. Started on its own thread by WifiUtils.startTask.
 */
public final class WifiConnectTask implements Runnable {
    public final Context context;
    public final String ssid;
    public final String password;
    /** Seconds. */
    public final int timeout;
    public final OnWifiConnectionListener listener;
    /** The attempt id, given by WifiUtils.startTask. */
    public int id;

    public WifiConnectTask(Context context, String ssid, String password, int timeout, OnWifiConnectionListener listener) {
        this.context = context.getApplicationContext();
        this.ssid = ssid;
        this.password = password;
        this.timeout = timeout;
        this.listener = listener;
    }

    @Override
    public final void run() {
        WifiManager wifiManager = WifiUtils.getWifiManager(context);
        if (wifiManager == null) {
            listener.onResult(id, false);
            return;
        }
        // Apps targeting API 29 or later cannot switch Wi-Fi on; then this only waits for the user.
        wifiManager.setWifiEnabled(true);
        long deadline = SystemClock.elapsedRealtime() + timeout * 1000L;
        while (!wifiManager.isWifiEnabled()) {
            if (SystemClock.elapsedRealtime() >= deadline) {
                listener.onTimeout(id);
                return;
            }
            SystemClock.sleep(500);
        }
        WifiUtils.connect(id, context, ssid, password, timeout, listener);
    }
}
