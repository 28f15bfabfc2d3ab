package core.yzl.app.activity;

import com.selvanix.yzl.activity.DeviceConfigureConnectActivity;

/**
 * Shows the Wi-Fi list once the screen has settled.
 */
public final class DelayedSetupRunnable implements Runnable {
    public final DeviceConfigureConnectActivity activity;

    public DelayedSetupRunnable(DeviceConfigureConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setupWifiDialog();
    }
}
