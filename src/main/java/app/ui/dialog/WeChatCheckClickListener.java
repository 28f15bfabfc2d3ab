/*
 * Checks whether the package com.tencent.mm is installed. If it is, it opens that package's system
 * app-details page; otherwise it shows a fixed short toast.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class WeChatCheckClickListener implements View.OnClickListener {
    public final PaymentServiceDialog dialog;

    public WeChatCheckClickListener(PaymentServiceDialog paymentServiceDialog) {
        this.dialog = paymentServiceDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PaymentServiceDialog paymentServiceDialog = this.dialog;
        boolean installed = paymentServiceDialog.isAppInstalled("com.tencent.mm");
        Context context = paymentServiceDialog.getContext();
        if (installed) {
            // If the launch fails, the general settings screen is tried without the flag the first
            // intent had, and a second failure is swallowed, so the click may open nothing.
            try {
                Intent intent = new Intent();
                intent.addFlags(268435456);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", "com.tencent.mm", null));
                context.startActivity(intent);
            } catch (Exception unused) {
                try {
                    context.startActivity(new Intent("android.settings.SETTINGS"));
                } catch (Exception unused2) {
                }
            }
        } else {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
