/*
 * Toggles a PaymentServiceDialog's broadcast feature from its confirm button. When the button's
 * tag is TRUE, the click turns the setting off through applyBroadcastSetting. Otherwise it checks
 * whether this app appears among the system's enabled notification listeners, records false in
 * shared preferences when it does not, and shows a toast. When access is granted, it checks the
 * button and schedules ResetStateAction on the current thread's looper after 800 ms.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.view.AnConfirmButton;

import app.util.ActionRunnable;
import app.util.FallbackActionRunnable;
import app.util.SafeRunner;
import app.util.SpUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NotificationPermissionClickListener implements View.OnClickListener {
    public final PaymentServiceDialog dialog;

    public NotificationPermissionClickListener(PaymentServiceDialog paymentServiceDialog) {
        this.dialog = paymentServiceDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer orgId;
        PaymentServiceDialog paymentServiceDialog = this.dialog;
        Intrinsics.checkNotNullParameter(paymentServiceDialog, "this$0");
        FrameLayout frameLayout = paymentServiceDialog.confirmButton;
        boolean z = false;
        // The tag serves as the on/off state; any value other than Boolean.TRUE, including a
        // missing tag, counts as off.
        if (Intrinsics.areEqual(frameLayout == null ? null : frameLayout.getTag(), Boolean.TRUE)) {
            PaymentServiceDialog.applyBroadcastSetting(paymentServiceDialog, false);
            return;
        }
        Context context = paymentServiceDialog.getContext();
        Boolean bool = null;
        if (context != null) {
            try {
                // The secure setting lists listener component names. A case-sensitive substring
                // test for the package name decides access, and any exception while reading leaves
                // z false.
                String string = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
                String packageName = context.getPackageName();
                if (!(packageName == null || string == null)) {
                    bool = Boolean.valueOf(StringsKt.contains(string, packageName, false));
                }
                z = Intrinsics.areEqual(bool, Boolean.TRUE);
            } catch (Exception unused) {
            }
            if (!z) {
                SpUtils spUtils = SpUtils.INSTANCE;
                DeviceInfoBean deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
                DeviceInfoBean.StoreBean store = deviceInfo == null ? null : deviceInfo.getStore();
                if (store == null) {
                    orgId = null;
                } else {
                    orgId = store.getOrgId();
                }
                // The key includes the org id, e.g. "PaymentBroadcastService_7" for org 7; when
                // the store or id is missing, Kotlin's stringPlus yields
                // "PaymentBroadcastService_null".
                SpUtils.putBoolean(Intrinsics.stringPlus("PaymentBroadcastService_", orgId), false);
            }
            bool = Boolean.valueOf(z);
        }
        if (!bool.booleanValue()) {
            Toast.makeText(paymentServiceDialog.getContext(), "请先打开通知使用权", Toast.LENGTH_SHORT).show();
            return;
        }
        AnConfirmButton anConfirmButton = paymentServiceDialog.confirmButton;
        if (anConfirmButton != null) {
            anConfirmButton.setChecked(true, Boolean.TRUE);
        }
        ResetStateAction resetStateAction = new ResetStateAction(paymentServiceDialog);
        // With this fixed positive delay, the postDelayed branch is taken whenever a looper
        // exists; the immediate post branch applies only to a null or non-positive delay.
        Long delay = 800L;
        Intrinsics.checkNotNullParameter(resetStateAction, "action");
        Looper myLooper = Looper.myLooper();
        // Without a looper on this thread the action runs directly
        if ((myLooper == null ? null
                : Boolean.valueOf(delay != null && delay.longValue() > 0L
                ? new Handler(myLooper).postDelayed(new FallbackActionRunnable(resetStateAction, null), delay.longValue())
                : new Handler(myLooper).post(new ActionRunnable(resetStateAction, null)))) == null) {
            SafeRunner.runSafely(resetStateAction, null);
        }
    }
}
