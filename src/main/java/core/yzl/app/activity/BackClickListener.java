/*
 * Click handler that finishes the given connect activity; it keeps no state besides that activity
 * reference.
 */
package core.yzl.app.activity;

import android.view.View;

import com.selvanix.yzl.activity.DeviceConfigureConnectActivity;

/**
 * Closes the device connect screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final DeviceConfigureConnectActivity activity;

    public BackClickListener(DeviceConfigureConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
