/*
 * Sends the submit click to the device bind dialog's camera permission request and does nothing
 * else.
 */
package app.ui.dialog;

import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {
    public final DeviceBindDialog dialog;

    public SubmitClickListener(DeviceBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.requestCameraPermission();
    }
}
