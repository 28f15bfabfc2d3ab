/*
 * Click handler that builds a NotificationSettingDialog the first time it is needed and caches it
 * in the fragment's field. Before each show it switches the notification listener component off
 * and on again through NotificationListenerUtils, using the host activity's application context.
 */
package ad.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.ui.dialog.NotificationSettingDialog;
import app.util.NotificationListenerUtils;

public final class ShowSettingDialogClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public ShowSettingDialogClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is built only while the field is null, so later clicks reuse the same
        // instance along with its dismiss listener.
        if (fragment.notificationSettingDialog == null) {
            Context context = fragment.getContext();
            NotificationSettingDialog settingDialog;
            if (context == null) {
                // With no context the field stays null, nothing is shown, and the next click tries
                // to build the dialog again.
                settingDialog = null;
            } else {
                settingDialog = new NotificationSettingDialog(context);
                settingDialog.setOnDismissListener(new DismissListener(fragment));
            }
            fragment.notificationSettingDialog = settingDialog;
        }
        Dialog dialog = fragment.notificationSettingDialog;
        if (dialog != null) {
            // Without a host activity the listener toggle is skipped, but the cached dialog is
            // still shown.
            Activity activity = fragment.hostActivity;
            if (activity != null) {
                Context applicationContext = activity.getApplicationContext();
                if (applicationContext != null) {
                    // Disable and re-enable the listener component so it gets bound again
                    NotificationListenerUtils.setListenerEnabled(applicationContext, false);
                    NotificationListenerUtils.setListenerEnabled(applicationContext, true);
                }
            }
            dialog.show();
        }
    }
}
