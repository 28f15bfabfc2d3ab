/*
 * Failure step of the connect flow: it dismisses the progress dialog when one exists, then shows a
 * short toast on the activity.
 */
package core.yzl.app.activity;

import android.widget.Toast;

import com.selvanix.yzl.activity.DeviceConfigureConnectActivity;

import core.yzl.app.dialog.ConnectProgressDialog;

/**
 * Closes the progress dialog and says the hardware could not be reached.
 */
public final class ConnectFailedRunnable implements Runnable {
    public final DeviceConfigureConnectActivity activity;

    public ConnectFailedRunnable(DeviceConfigureConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ConnectProgressDialog progressDialog = activity.getProgressDialog();
        // A null dialog means there is nothing to close, so only the toast appears.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Toast.makeText(activity, "连接硬件失败，请确认设备处于配网状态后重试", Toast.LENGTH_SHORT).show();
    }
}
