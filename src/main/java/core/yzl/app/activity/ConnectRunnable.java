package core.yzl.app.activity;

import com.selvanix.yzl.activity.DeviceConfigureConnectActivity;

import kotlin.jvm.internal.Ref;

/**
 * Joins the device hotspot; the password holder goes along for the result step.
 */
public final class ConnectRunnable implements Runnable {
    public final DeviceConfigureConnectActivity activity;
    public final Ref.ObjectRef<String> password;

    public ConnectRunnable(DeviceConfigureConnectActivity activity, Ref.ObjectRef<String> password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final void run() {
        DeviceConfigureConnectActivity.connectWifi(activity, password);
    }
}
