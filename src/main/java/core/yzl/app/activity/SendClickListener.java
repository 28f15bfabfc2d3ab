/*
 * Click handler for the send button that hands control to the activity's startConnect, passing
 * null, and keeps no other state.
 */
package core.yzl.app.activity;

import android.view.View;

import com.selvanix.yzl.activity.DeviceConfigureConnectActivity;

/**
 * "send": starts connecting at once.
 */
public final class SendClickListener implements View.OnClickListener {
    public final DeviceConfigureConnectActivity activity;

    public SendClickListener(DeviceConfigureConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startConnect(null);
    }
}
