package core.wifi.connect.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

/**
 * Joins a Wi-Fi access point (here the speaker's hotspot) through the platform WifiManager.
 * API 29 and later ask ConnectivityManager for the network through a WifiNetworkSpecifier and bind
 * the process to it; older versions add and enable a WifiConfiguration and watch the connection.
 */
public final class WifiUtils {

    public static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** Runs the task on its own thread for attempt id. */
    public static void startTask(int id, Context context, WifiConnectTask task) {
        task.id = id;
        new Thread(task, "WifiConnectTask").start();
    }

    /**
     * Connects to ssid with password (an empty password means an open network). The listener gets
     * onResult(id, true) once connected, onResult(id, false) when the platform refuses the network,
     * and onTimeout(id) when timeout seconds pass first.
     */
    public static void connect(int id, Context context, String ssid, String password, int timeout, OnWifiConnectionListener listener) {
        Context appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 29) {
            WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(ssid);
            if (!TextUtils.isEmpty(password)) {
                specifier.setWpa2Passphrase(password);
            }
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier.build())
                    .build();
            ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A new attempt lets go of the request of the one before.
            release();
            requested = new SpecifierCallback(id, connectivityManager, listener);
            connectivityManager.requestNetwork(request, requested, timeout * 1000);
            return;
        }
        WifiManager wifiManager = getWifiManager(appContext);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int networkId = wifiManager.addNetwork(config);
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
            listener.onResult(id, false);
            return;
        }
        wifiManager.reconnect();
        new Thread(new ConnectionWatcher(id, wifiManager, config.SSID, timeout, listener), "WifiConnectionWatcher").start();
    }

    /** API 29+: the request of the last connect, until its network is lost or it is released. */
    static SpecifierCallback requested;

    /**
     * API 29+: drops the request of the last connect and unbinds the process from its network. For
     * when the speaker keeps its access point up: it refused or did not get the credentials, or the
     * user cancelled.
     */
    public static synchronized void release() {
        if (requested != null) {
            requested.onLost(null);
        }
    }

    /** API 29+: reports the requested network; onUnavailable comes on timeout or a refusal. */
    static final class SpecifierCallback extends ConnectivityManager.NetworkCallback {
        final int id;
        final ConnectivityManager connectivityManager;
        final OnWifiConnectionListener listener;

        SpecifierCallback(int id, ConnectivityManager connectivityManager, OnWifiConnectionListener listener) {
            this.id = id;
            this.connectivityManager = connectivityManager;
            this.listener = listener;
        }

        @Override
        public void onAvailable(Network network) {
            // Traffic to the hotspot must go over this network, which has no internet access.
            connectivityManager.bindProcessToNetwork(network);
            listener.onResult(id, true);
        }

        @Override
        public void onLost(Network network) {
            synchronized (WifiUtils.class) {
                // The speaker closes its access point once it has the credentials: the process goes
                // back to the phone's usual network.
                connectivityManager.bindProcessToNetwork(null);
                connectivityManager.unregisterNetworkCallback(this);
                if (requested == this) {
                    requested = null;
                }
            }
        }

        @Override
        public void onUnavailable() {
            synchronized (WifiUtils.class) {
                // The system drops a request that timed out by itself.
                if (requested == this) {
                    requested = null;
                }
            }
            listener.onTimeout(id);
        }
    }

    /** Before API 29: polls the connected SSID until it matches or the timeout passes. */
    static final class ConnectionWatcher implements Runnable {
        final int id;
        final WifiManager wifiManager;
        final String quotedSsid;
        final int timeout;
        final OnWifiConnectionListener listener;

        ConnectionWatcher(int id, WifiManager wifiManager, String quotedSsid, int timeout, OnWifiConnectionListener listener) {
            this.id = id;
            this.wifiManager = wifiManager;
            this.quotedSsid = quotedSsid;
            this.timeout = timeout;
            this.listener = listener;
        }

        @Override
        public void run() {
            long deadline = SystemClock.elapsedRealtime() + timeout * 1000L;
            while (SystemClock.elapsedRealtime() < deadline) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null && quotedSsid.equals(info.getSSID()) && info.getIpAddress() != 0) {
                    listener.onResult(id, true);
                    return;
                }
                SystemClock.sleep(500);
            }
            listener.onTimeout(id);
        }
    }
}
