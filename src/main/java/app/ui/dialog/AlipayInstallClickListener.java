/*
 * Handles a click in PaymentServiceDialog by checking whether the payment app package named in the
 * code is installed. When it is missing, a toast asks the user to install it. When it is present,
 * the system app-details settings page for that package opens, with the general settings screen as
 * a fallback.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class AlipayInstallClickListener implements View.OnClickListener {
    public final PaymentServiceDialog dialog;

    public AlipayInstallClickListener(PaymentServiceDialog paymentServiceDialog) {
        this.dialog = paymentServiceDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PaymentServiceDialog paymentServiceDialog = this.dialog;
        Intrinsics.checkNotNullParameter(paymentServiceDialog, "this$0");
        boolean isAppInstalled = paymentServiceDialog.isAppInstalled("com.eg.android.AlipayGphone");
        Context context = paymentServiceDialog.getContext();
        if (!isAppInstalled) {
            Toast.makeText(context, "请先安装支付宝", Toast.LENGTH_SHORT).show();
        } else {
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("com.eg.android.AlipayGphone", "packageName");
            try {
                Intent intent = new Intent();
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the settings activity is started
                // in its own task.
                intent.addFlags(268435456);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", "com.eg.android.AlipayGphone", null));
                context.startActivity(intent);
            } catch (Exception unused) {
                try {
                    context.startActivity(new Intent("android.settings.SETTINGS"));
                } catch (Exception unused2) {
                }
            }
        }
    }
}
