package app.main.common.listener;

import com.selvanix.yzl.activity.DeviceConfigureActivity;

/**
 * Runs after the random wait and opens the connect screen.
 */
public final class LocateRunnable implements Runnable {
    public final DeviceConfigureActivity activity;

    public LocateRunnable(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DeviceConfigureActivity.startConnectActivity(activity);
    }
}
