package core.yzl.app.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.DeviceConfigureConnectActivity;

/**
 * When the Wi-Fi list closes, the send area comes back. A chosen name is filled in and the
 * password field gets the keyboard; after a cancel the name field gets it instead.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final DeviceConfigureConnectActivity activity;

    public DismissListener(DeviceConfigureConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        LinearLayout sendView = activity.findViewById(R.id.send_view);
        if (sendView != null) {
            sendView.setVisibility(View.VISIBLE);
        }
        EditText ssidView = activity.findViewById(R.id.ssid_tv);
        EditText passwordView = activity.findViewById(R.id.password_et);
        if (activity.getSkipWifi()) {
            if (ssidView != null) {
                activity.showSoftInput2(ssidView);
            }
            return;
        }
        if (ssidView != null) {
            ssidView.setText(activity.getSsid());
        }
        if (passwordView != null) {
            activity.showSoftInput2(passwordView);
        }
    }
}
