/*
 * Opens the system app-details settings page for this app's own package when a
 * PaymentServiceDialog control is clicked. If that activity cannot be started, it tries the
 * general settings screen and silently ignores a second failure.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettingsClickListener implements View.OnClickListener {
    public final PaymentServiceDialog dialog;

    public AppSettingsClickListener(PaymentServiceDialog paymentServiceDialog) {
        this.dialog = paymentServiceDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Context context = dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("com.selvanix.yzl", "packageName");
        try {
            Intent intent = new Intent();
            // The same Intent.FLAG_ACTIVITY_NEW_TASK value (268435456) as the other settings
            // launcher, so the settings activity opens in a new task.
            intent.addFlags(268435456);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package URI makes the details screen target this one app rather than showing an
            // app list.
            intent.setData(Uri.fromParts("package", "com.selvanix.yzl", null));
            context.startActivity(intent);
        } catch (Exception unused) {
            try {
                context.startActivity(new Intent("android.settings.SETTINGS"));
            } catch (Exception unused2) {
            }
        }
    }
}
