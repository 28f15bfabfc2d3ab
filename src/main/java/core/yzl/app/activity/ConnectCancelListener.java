package core.yzl.app.activity;

import android.view.View;

import com.selvanix.yzl.activity.DeviceConfigureConnectActivity;

import core.yzl.app.dialog.ConnectProgressDialog;

/**
 * Cancels the running attempt: its late callbacks then fail the attempt check, and the progress
 * dialog closes.
 */
public final class ConnectCancelListener implements View.OnClickListener {
    public final DeviceConfigureConnectActivity activity;

    public ConnectCancelListener(DeviceConfigureConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setConnectAttempt(activity.getConnectAttempt() + 1);
        ConnectProgressDialog progressDialog = activity.getProgressDialog();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
