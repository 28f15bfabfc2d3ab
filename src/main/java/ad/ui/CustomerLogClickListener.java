/*
 * Click handler that logs a fixed analytics event through StatService and then opens a new
 * DeviceBindDialog on the MeFragment's host activity, storing it on the fragment.
 */
package ad.ui;

import android.app.Dialog;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;

import app.ui.dialog.DeviceBindDialog;

public final class CustomerLogClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public CustomerLogClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        StatService.onEvent(Application.appContext, "A110", "");
        androidx.appcompat.app.AppCompatActivity activity = fragment.hostActivity;
        if (activity != null) {
            // Each click replaces any earlier dialog held by the fragment, and nothing opens while
            // the fragment has no host activity.
            fragment.deviceBindDialog = new DeviceBindDialog(activity);
            Dialog dialog = fragment.deviceBindDialog;
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
