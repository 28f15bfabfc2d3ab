package app.main.common.listener;

import android.view.View;

import com.selvanix.yzl.activity.DeviceConfigureActivity;

/**
 * "开始配网": checks the permissions, which then leads on to the connect screen.
 */
public final class StartClickListener implements View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public StartClickListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.checkPermissions();
    }
}
