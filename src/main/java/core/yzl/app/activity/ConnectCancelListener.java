package core.yzl.app.activity;

import android.view.View;

import com.selvanix.yzl.activity.DeviceConfigureConnectActivity;

import core.wifi.connect.util.WifiUtils;
import core.yzl.app.dialog.ConnectProgressDialog;

/**
 * Cancels the running attempt: its late callbacks then fail the attempt check, its request for the
 * speaker's network is dropped, and the progress dialog closes.
 */
public final class ConnectCancelListener implements View.OnClickListener {
    public final DeviceConfigureConnectActivity activity;

    public ConnectCancelListener(DeviceConfigureConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setConnectAttempt(activity.getConnectAttempt() + 1);
        WifiUtils.release();
        ConnectProgressDialog progressDialog = activity.getProgressDialog();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
