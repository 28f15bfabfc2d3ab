package core.yzl.app.activity;

import android.widget.Toast;

import com.selvanix.yzl.activity.DeviceConfigureConnectActivity;
import com.selvanix.yzlconnect.view.OnSendPWToDeviceListener;

import core.wifi.connect.util.SendPasswordTask;
import core.wifi.connect.util.WifiUtils;
import core.yzl.app.dialog.ConnectProgressDialog;
import kotlin.jvm.internal.Ref;

/**
 * Reports the result of joining the device hotspot on the main thread. A failure shows the
 * failure UI; on success the home network's name and password go to the speaker (SendPasswordTask),
 * whose answer closes the screen with a success message or shows the failure UI.
 */
public final class ConnectResultRunnable implements Runnable, OnSendPWToDeviceListener {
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
            progressDialog.setProgress(50, "已连接硬件", activity.getSsid());
        }
        new Thread(new SendPasswordTask(activity.getSsid(), password.element, this), "SendPasswordTask").start();
    }

    /** The speaker's answer, on the sending thread: 0 is success. */
    @Override
    public final void complete(int result) {
        if (result != 0) {
            // The speaker keeps its access point up, so the process lets go of it here.
            WifiUtils.release();
            activity.showConnectFailed();
            return;
        }
        activity.runOnUiThread(() -> {
            ConnectProgressDialog progressDialog = activity.getProgressDialog();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(activity, "配网成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        });
    }
}
