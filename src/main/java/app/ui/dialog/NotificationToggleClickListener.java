/*
 * Toggles a per-organisation notification flag for the logged-in user and reports the change over
 * the socket. The flag is stored in SpUtils under a key built from the org id. The new value sets
 * the message type sent and decides what the dialog does next: enabling checks the confirm button
 * and refreshes after a delay, while disabling updates the reminder state at once.
 */
package app.ui.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.entity.OpenBellInfoBean;
import com.selvanix.yzl.entity.SocketNoticeRequestBean;
import com.selvanix.yzl.entity.UserInfo;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.manager.LoginManager;
import com.selvanix.yzl.network.SocketManager;
import com.selvanix.yzl.view.AnConfirmButton;

import app.util.ActionRunnable;
import app.util.FallbackActionRunnable;
import app.util.GsonUtils;
import app.util.SafeRunner;
import app.util.SpUtils;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationToggleClickListener implements View.OnClickListener {
    public final NotificationSettingDialog dialog;

    public NotificationToggleClickListener(NotificationSettingDialog notificationSettingDialog) {
        this.dialog = notificationSettingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NotificationSettingDialog notificationSettingDialog = this.dialog;
        SpUtils spUtils = SpUtils.INSTANCE;
        LoginManager loginManager = LoginManager.INSTANCE;
        UserInfo user = loginManager.getUser();
        // The key is "notification_" plus the org id, e.g. org 42 gives "notification_42"; with no
        // logged-in user stringPlus appends "null". The stored value is read and then inverted.
        boolean z = !SpUtils.getBoolean(Intrinsics.stringPlus("notification_", user == null ? null : Integer.valueOf(user.getOrgId())));
        UserInfo user2 = loginManager.getUser();
        SpUtils.putBoolean(Intrinsics.stringPlus("notification_", user2 == null ? null : Integer.valueOf(user2.getOrgId())), z);
        String str = z ? "RNOTICE" : "UNNOTICE";
        DeviceInfoManager deviceInfoManager = DeviceInfoManager.INSTANCE;
        DeviceInfoBean deviceInfo = deviceInfoManager.getDeviceInfo();
        OpenBellInfoBean openBellInfo = deviceInfo == null ? null : deviceInfo.getOpenBellInfo();
        String str2;
        // If the device info, bell info or bell number is missing, the bell number falls back to
        // empty and a message is still sent.
        if (openBellInfo == null || (str2 = openBellInfo.getBellNo()) == null) {
            str2 = "";
        }
        // The request carries the bell number, RNOTICE when enabling or UNNOTICE when disabling,
        // and the constant "visit".
        String json = GsonUtils.Companion.getInstance().toJson(new SocketNoticeRequestBean(str2, str, "visit"));
        SocketManager.INSTANCE.send(json);
        if (z) {
            AnConfirmButton anConfirmButton = notificationSettingDialog.confirmButton;
            if (anConfirmButton != null) {
                anConfirmButton.setChecked(true, Boolean.TRUE);
            }
            NotificationRefreshAction notificationRefreshAction = new NotificationRefreshAction(notificationSettingDialog);
            Long valueOf = 500L;
            // post to the current looper (delayed when positive); without a looper run it directly
            Looper myLooper = Looper.myLooper();
            // With the constant 500 the delayed branch is taken, so the refresh runs about 500 ms
            // after the click on this thread's looper.
            Boolean valueOf2 = myLooper == null ? null : Boolean.valueOf(valueOf != null && valueOf.longValue() > 0 ? new Handler(myLooper).postDelayed(new FallbackActionRunnable(notificationRefreshAction, null), valueOf.longValue()) : new Handler(myLooper).post(new ActionRunnable(notificationRefreshAction, null)));
            if (valueOf2 == null) {
                // Reached only when the thread has no looper; the refresh then runs right away.
                SafeRunner.runSafely(notificationRefreshAction, null);
            }
        } else {
            notificationSettingDialog.updateReminderState();
        }
    }
}
