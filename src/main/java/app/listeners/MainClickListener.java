/*
 * Click handler that passes the clicked view to MainActivity.showDeviceInfoPopup;
 * MainSetupRunnable attaches it to the deviceInfo layout.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.MainActivity;

public final class MainClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        activity.showDeviceInfoPopup(v);
    }
}
