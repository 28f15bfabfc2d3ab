/*
 * Click handler that asks the connect activity to set up the Wi-Fi list dialog again, the same
 * call DelayedSetupRunnable makes when the screen first settles.
 */
package core.yzl.app.activity;

import android.view.View;

import com.selvanix.yzl.activity.DeviceConfigureConnectActivity;

/**
 * Opens the list of nearby Wi-Fi names again.
 */
public final class OpenWifiListClickListener implements View.OnClickListener {
    public final DeviceConfigureConnectActivity activity;

    public OpenWifiListClickListener(DeviceConfigureConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setupWifiDialog();
    }
}
