/*
 * Opens the system app-details page for the hard-coded package com.selvanix.yzl, the same package
 * that owns R.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenAppSettingsClickListener implements View.OnClickListener {
    public final NotificationSettingDialog dialog;

    public OpenAppSettingsClickListener(NotificationSettingDialog notificationSettingDialog) {
        this.dialog = notificationSettingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NotificationSettingDialog notificationSettingDialog = this.dialog;
        Context context = notificationSettingDialog.getContext();
        try {
            Intent intent = new Intent();
            intent.addFlags(268435456);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", "com.selvanix.yzl", null));
            context.startActivity(intent);
        } catch (Exception unused) {
            // If the first launch throws, the general settings screen is tried without the flag
            // the first intent had, and a second failure is swallowed. A null context throws in
            // both attempts, ends in the catches, and nothing opens.
            try {
                context.startActivity(new Intent("android.settings.SETTINGS"));
            } catch (Exception unused2) {
            }
        }
    }
}
