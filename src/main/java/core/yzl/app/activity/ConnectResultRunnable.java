package core.yzl.app.activity;

import com.selvanix.yzl.activity.DeviceConfigureConnectActivity;

import core.yzl.app.dialog.ConnectProgressDialog;
import kotlin.jvm.internal.Ref;

/**
 * Reports the result of joining the device hotspot on the main thread. A failure shows the
 * failure UI.
 * The tree does not say how the home Wi-Fi name and password then reach the speaker (no address,
 * port or message format), so a success only reports that the phone is connected to the hardware.
 */
public final class ConnectResultRunnable implements Runnable {
    public final boolean connected;
    public final DeviceConfigureConnectActivity activity;
    public final Ref.ObjectRef<String> password;

    public ConnectResultRunnable(boolean connected, DeviceConfigureConnectActivity activity, Ref.ObjectRef<String> password) {
        this.connected = connected;
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final void run() {
        if (!connected) {
            activity.showConnectFailed();
            return;
        }
        ConnectProgressDialog progressDialog = activity.getProgressDialog();
        if (progressDialog != null) {
            progressDialog.setProgress(100, "已连接硬件", activity.getSsid());
        }
    }
}
