/*
 * Opens DeviceConfigureActivity from the login screen when the bound view is clicked, passing the
 * isAppMode extra as false.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.selvanix.yzl.activity.LoginActivity;
import com.selvanix.yzl.activity.DeviceConfigureActivity;

public final class ConnectModeClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public ConnectModeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(
                activity,
                DeviceConfigureActivity.class
        );
        intent.putExtra("isAppMode", false);
        activity.startActivity(intent);
    }
}
