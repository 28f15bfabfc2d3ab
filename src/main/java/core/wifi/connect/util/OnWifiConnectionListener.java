package core.wifi.connect.util;

/**
 * Outcome of one connection attempt, tagged with the attempt id the caller gave.
 */
public interface OnWifiConnectionListener {
    void onResult(int id, boolean connected);

    void onTimeout(int id);
}
