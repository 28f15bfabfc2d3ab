package core.yzl.app.activity;

import com.selvanix.yzl.activity.DeviceConfigureConnectActivity;

/**
 * The hotspot was not joined in time: shows the failure UI.
 */
public final class ConnectTimeoutRunnable implements Runnable {
    public final DeviceConfigureConnectActivity activity;

    public ConnectTimeoutRunnable(DeviceConfigureConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showConnectFailed();
    }
}
