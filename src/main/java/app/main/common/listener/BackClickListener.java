/*
 * Holds the setup activity and finishes it whenever the view it is set on is tapped; the tapped
 * view itself is ignored.
 */
package app.main.common.listener;

import android.view.View;

import com.selvanix.yzl.activity.DeviceConfigureActivity;

/**
 * Closes the Wi-Fi setup guide.
 */
public final class BackClickListener implements View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public BackClickListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
