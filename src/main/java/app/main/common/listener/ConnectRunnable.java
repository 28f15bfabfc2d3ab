package app.main.common.listener;

import com.selvanix.yzl.activity.DeviceConfigureActivity;

/**
 * Runs shortly after the guide opens and asks for the permissions Wi-Fi setup needs.
 */
public final class ConnectRunnable implements Runnable {
    public final DeviceConfigureActivity activity;

    public ConnectRunnable(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.requestPermissions();
    }
}
