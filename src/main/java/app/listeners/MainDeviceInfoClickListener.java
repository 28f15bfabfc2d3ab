/*
 * Click handler that looks up the deviceInfo layout on the main screen and passes it to the
 * activity's showDeviceInfoPopup.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.MainActivity;

public final class MainDeviceInfoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        LinearLayout deviceInfo = (LinearLayout) activity.findViewById(R.id.deviceInfo);
        // If the layout is not found in the current view hierarchy, the click is ignored.
        if (deviceInfo != null) {
            activity.showDeviceInfoPopup(deviceInfo);
        }
    }

    public MainDeviceInfoClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
