/*
 * Dialog for turning payment announcements on or off. The constructor inflates the layout, wires
 * four settings buttons and the confirm button to listener classes, puts a clickable
 * settings-guide link into the tips text and calls refreshStatus. refreshStatus combines
 * notification-listener access with a per-store flag in SpUtils to set the status label and
 * confirm button; applyBroadcastSetting writes that flag, refreshes and then runs
 * completeCallback. onCreate attaches the inflated view and stretches the window to the display
 * width.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnConfirmButton;

import app.util.SpUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentServiceDialog extends Dialog {
    public View dialogView;
    public TextView statusText;
    public AnConfirmButton confirmButton;
    /**
     * Colors for the status label: enabled when notification access is granted, disabled
     * otherwise.
     */
    public final int enabledColor = Color.parseColor("#3789FF");
    public final int disabledColor = Color.parseColor("#9A9A9A");
    public CompletionCallback completeCallback;

    public PaymentServiceDialog(Context context) {
        super(context);

        Context dialogContext = getContext();
        // Inflated with a null root so onCreate can attach it; every lookup below is guarded
        // because dialogView may be null.
        this.dialogView = dialogContext == null ? null : LayoutInflater.from(dialogContext).inflate(R.layout.dialog_payment_service, null);

        if (dialogView != null) {
            // A settings button missing from the layout is simply left without a listener.
            AnButton linkButton = dialogView.findViewById(R.id.notificationSetting);

            if (linkButton != null) {
                linkButton.setOnClickListener(new NotificationAccessClickListener(this));
            }
        }

        if (dialogView != null) {
            AnButton linkButton = dialogView.findViewById(R.id.yzlSetting);

            if (linkButton != null) {
                linkButton.setOnClickListener(new AppSettingsClickListener(this));
            }
        }

        if (dialogView != null) {
            AnButton linkButton = dialogView.findViewById(R.id.wechatSetting);

            if (linkButton != null) {
                linkButton.setOnClickListener(new WeChatCheckClickListener(this));
            }
        }

        if (dialogView != null) {
            AnButton linkButton = dialogView.findViewById(R.id.alipaySetting);

            if (linkButton != null) {
                linkButton.setOnClickListener(new AlipayInstallClickListener(this));
            }
        }

        // Any exception while building the tips is swallowed, so construction continues with
        // whatever text the layout holds.
        try {
            String tips = "1.星声通，微信，支付宝需要保持运行或后台状态\n2.如果消息被折叠，需要取消消息折叠，否则无法正常播报  查看设置方法\n";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tips);
            String ttsSpan = "查看设置方法";
            // Case-sensitive search from index 0; the phrase occurs once in tips, so the span
            // covers exactly its six characters.
            int spanIndex = kotlin.text.StringsKt.indexOf(tips, ttsSpan, 0, false);

            PaymentServiceSpan settingsGuideSpan = new PaymentServiceSpan(this);

            spannableStringBuilder.setSpan(settingsGuideSpan, spanIndex, spanIndex + ttsSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView ttsSpanTips = dialogView == null ? null : dialogView.findViewById(R.id.tips);

            if (ttsSpanTips != null) {
                // LinkMovementMethod routes touches to clickable spans; without it the link would
                // render but not respond.
                ttsSpanTips.setMovementMethod(LinkMovementMethod.getInstance());
            }

            if (ttsSpanTips != null) {
                ttsSpanTips.setText(spannableStringBuilder);
            }
        } catch (Exception e) {
            // ignore
        }

        this.statusText = dialogView == null ? null : dialogView.findViewById(R.id.notificationEnableTips);
        this.confirmButton = dialogView == null ? null : dialogView.findViewById(R.id.confirm);

        if (confirmButton != null) {
            confirmButton.setOnClickListener(new NotificationPermissionClickListener(this));
        }

        // Initial refresh, so the label and button reflect current access and flag before the
        // dialog is shown.
        refreshStatus();
    }

    /**
     * The broadcast counts as on only when this package appears in enabled_notification_listeners
     * and the current store's flag is true; when a context exists but access is missing, the flag
     * is reset to false as a side effect.
     */
    public final void refreshStatus() {
        if (confirmButton != null) {
            confirmButton.setChecked(false, true);
        }

        Context context = getContext();
        boolean isEnabled = false;

        if (context != null) {
            try {
                String enabledListeners = Settings.Secure.getString(
                        context.getContentResolver(),
                        "enabled_notification_listeners"
                );

                String packageName = context.getPackageName();

                // Case-sensitive substring match of the package name; a null setting, null package
                // name or any exception leaves isEnabled false.
                isEnabled = Intrinsics.areEqual(
                        packageName == null ? null : enabledListeners == null ? null : kotlin.text.StringsKt.contains(enabledListeners, packageName, false), true);
            } catch (Exception e) {
                // ignore
            }

            if (!isEnabled) {
                // Key is the prefix plus orgId, e.g. orgId 42 gives PaymentBroadcastService_42;
                // missing device info or store gives PaymentBroadcastService_null.
                SpUtils.INSTANCE.putBoolean("PaymentBroadcastService_" + (
                        DeviceInfoManager.INSTANCE.getDeviceInfo() == null ? null : DeviceInfoManager.INSTANCE.getDeviceInfo()
                                .getStore() == null ? null : DeviceInfoManager.INSTANCE.getDeviceInfo()
                                .getStore().getOrgId()), false);
            }
        }

        if (isEnabled) {
            if (statusText != null) {
                statusText.setText("(已打开)");
            }
        } else {
            if (statusText != null) {
                statusText.setText("(未打开)");
            }
        }

        if (statusText != null) {
            statusText.setTextColor(isEnabled ? enabledColor : disabledColor);
        }

        // 重新检查通知监听权限
        if (context != null) {
            isEnabled = false;

            try {
                String enabledListeners = Settings.Secure.getString(
                        context.getContentResolver(),
                        "enabled_notification_listeners"
                );

                String packageName = context.getPackageName();

                isEnabled = Intrinsics.areEqual(
                        packageName == null ? null : enabledListeners == null ? null : kotlin.text.StringsKt.contains(enabledListeners, packageName, false), true);
            } catch (Exception e) {
                // ignore
            }

            if (!isEnabled) {
                SpUtils.INSTANCE.putBoolean("PaymentBroadcastService_" + (
                        DeviceInfoManager.INSTANCE.getDeviceInfo() == null ? null : DeviceInfoManager.INSTANCE.getDeviceInfo()
                                .getStore() == null ? null : DeviceInfoManager.INSTANCE.getDeviceInfo()
                                .getStore().getOrgId()), false);
            }
        }

        // Example: access granted and flag true gives true; access granted with flag false, or
        // access missing, gives false.
        boolean enabledB = !isEnabled ? false : SpUtils.INSTANCE.getBoolean("PaymentBroadcastService_" + (
                DeviceInfoManager.INSTANCE.getDeviceInfo() == null ? null : DeviceInfoManager.INSTANCE.getDeviceInfo()
                        .getStore() == null ? null : DeviceInfoManager.INSTANCE.getDeviceInfo()
                        .getStore().getOrgId()));

        // The button tag caches the last applied state, so text, background and toast change only
        // when enabledB differs from it.
        if (!Intrinsics.areEqual(confirmButton == null ? null : confirmButton.getTag(), enabledB)) {
            if (confirmButton != null) {
                // On shows the 关闭播报 label with the dedede background; off shows 开启播报 with the
                // 3789ff_00adf0 background.
                confirmButton.setTips(enabledB ? "关闭播报" : "开启播报");
            }

            if (confirmButton != null) {
                confirmButton.setBackgroundResource(enabledB ? R.drawable.background_corners_solid_dedede
                        : R.drawable.background_corners_solid_3789ff_00adf0);
            }

            // While the tag is still null the toast is skipped, so the first refresh sets the
            // button silently and only later changes are announced.
            if (confirmButton != null && confirmButton.getTag() != null) {
                Context cxt = getContext();

                if (cxt != null) {
                    Toast.makeText(cxt, enabledB ? "收款播报已开启" : "收款播报已关闭", Toast.LENGTH_SHORT).show();
                }
            }

            if (confirmButton != null) {
                confirmButton.setTag(enabledB);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (dialogView != null) {
            setContentView(dialogView);
        }

        Window window = getWindow();

        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Sets the attributes' width to the display width in pixels; with the transparent
        // background and zero decor padding the layout fills the screen width.
        WindowManager.LayoutParams layoutParams = window == null ? null : window.getAttributes();

        if (layoutParams != null) {
            Context cxt = getContext();
            int width = cxt.getResources().getDisplayMetrics().widthPixels;

            layoutParams.width = width;
        }

        View decorView = window == null ? null : window.getDecorView();

        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Stores enabled under the same key refreshStatus reads, refreshes, then runs completeCallback
     * if set. Since refreshStatus resets the flag when notification access is missing, storing
     * true shows as on only once access is granted.
     */
    public static final void applyBroadcastSetting(PaymentServiceDialog dialog, boolean enabled) {
        DeviceInfoBean deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
        Integer orgId = null;

        if (deviceInfo != null) {
            DeviceInfoBean.StoreBean store = deviceInfo.getStore();

            if (store != null) {
                orgId = store.getOrgId();
            }
        }

        SpUtils.INSTANCE.putBoolean("PaymentBroadcastService_" + orgId, enabled);
        dialog.refreshStatus();

        CompletionCallback callback = dialog.completeCallback;

        if (callback != null) {
            callback.complete();
        }
    }

    /**
     * False for a null or empty name; otherwise true when getApplicationInfo, called with a fixed
     * flag value, finds the package, and false on NameNotFoundException.
     */
    @SuppressWarnings("all")
    public final boolean isAppInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        } else {
            try {
                this.getContext().getPackageManager().getApplicationInfo(packageName, 8192);

                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        Object tag = confirmButton == null ? null : confirmButton.getTag();
    }
}
