/*
 * Dialog for sensing-reminder settings: one button opens app settings, a tip text holds a tappable
 * span, and the confirm button toggles reminders through NotificationToggleClickListener.
 * updateReminderState reads the per-organisation flag from SpUtils and redraws the confirm button,
 * using the button's tag to remember the last state shown. The constructor wires everything and
 * calls it once, and NotificationRefreshAction lets other code call it again.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.util.SpUtils;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.UserInfo;
import com.selvanix.yzl.manager.LoginManager;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnConfirmButton;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSettingDialog extends Dialog {
    public View rootView;
    /**
     * Shared with the click listener and updateReminderState; its tag holds the Boolean last
     * rendered and is null before the first update.
     */
    public AnConfirmButton confirmButton;

    public NotificationSettingDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Context dialogContext = this.getContext();
        AnConfirmButton button = null;
        View view;
        if (dialogContext == null) {
            view = null;
        } else {
            view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_notification_setting, null);
        }

        this.rootView = view;
        if (view != null) {
            AnButton settingButton = (AnButton) view.findViewById(R.id.yzlSetting);
            if (settingButton != null) {
                settingButton.setOnClickListener(new OpenAppSettingsClickListener(this));
            }
        }

        // Any exception while building or applying the span is swallowed, leaving the tips text as
        // the layout defines it.
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder("如果消息被折叠，需要取消消息折叠，否则手机无法正常提醒  查看设置方法\n");
            // The phrase searched for has six characters and occurs in the literal above, so the
            // span covers exactly that phrase; flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            int fristIndex = kotlin.text.StringsKt.indexOf("如果消息被折叠，需要取消消息折叠，否则手机无法正常提醒  查看设置方法\n", "查看设置方法", 0, false);
            builder.setSpan(new NotificationSettingSpan(this), fristIndex, fristIndex + 6, 33);
            TextView tipsText;
            View root = this.rootView;
            if (root == null) {
                tipsText = null;
            } else {
                tipsText = (TextView) root.findViewById(R.id.tips);
            }

            if (tipsText != null) {
                // LinkMovementMethod lets the text view pass taps on to clickable spans in its
                // text.
                tipsText.setMovementMethod(LinkMovementMethod.getInstance());
            }

            if (tipsText != null) {
                tipsText.setText(builder);
            }
        } catch (Exception e) {
        }

        View root = this.rootView;
        if (root != null) {
            button = (AnConfirmButton) root.findViewById(R.id.confirm);
        }

        this.confirmButton = button;
        if (button != null) {
            button.setOnClickListener(new NotificationToggleClickListener(this));
        }

        // Run once at construction so the button shows the saved state; with the tag still null,
        // this first pass draws without a toast.
        this.updateReminderState();
    }

    public final void updateReminderState() {
        AnConfirmButton button = this.confirmButton;
        if (button != null) {
            // The button is unchecked on every refresh, before the state comparison, so it returns
            // to its idle look even when nothing else changes.
            button.setChecked(false, Boolean.TRUE);
        }

        SpUtils spUtils = SpUtils.INSTANCE;
        UserInfo user = LoginManager.INSTANCE.getUser();
        // The key is notification_ plus the org id, e.g. notification_12; with no logged-in user
        // stringPlus appends null, giving notification_null.
        boolean enabled = SpUtils.getBoolean(Intrinsics.stringPlus("notification_", user == null ? null : Integer.valueOf(user.getOrgId())));
        AnConfirmButton current = this.confirmButton;
        // the tag holds the state last shown, so the UI only changes when the state does
        if (!Intrinsics.areEqual(current != null ? current.getTag() : null, enabled)) {
            current = this.confirmButton;
            if (current != null) {
                // E.g. tag TRUE and stored false: the text becomes the turn-on prompt, the
                // background changes from background_corners_solid_dedede to the other drawable, a
                // reminder-off toast shows, and the tag becomes FALSE.
                current.setTips(enabled ? "关闭感应提醒" : "开启感应提醒");
            }

            current = this.confirmButton;
            if (current != null) {
                current.setBackgroundResource(enabled ? R.drawable.background_corners_solid_dedede
                        : R.drawable.background_corners_solid_3789ff_00adf0);
            }

            current = this.confirmButton;
            // A null tag marks the first render, so the toast only appears when a later refresh
            // sees the stored state flip.
            if (current != null && current.getTag() != null) {
                Context context = this.getContext();
                if (context != null) {
                    Toast.makeText(context, enabled ? "感应提醒已开启" : "感应提醒已关闭", Toast.LENGTH_SHORT).show();
                }
            }

            current = this.confirmButton;
            if (current != null) {
                // Stored last, after the toast check above has read the previous tag.
                current.setTag(Boolean.valueOf(enabled));
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = this.rootView;
        if (root != null) {
            this.setContentView(root);
        }

        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        window = this.getWindow();
        WindowManager.LayoutParams params;
        if (window != null) {
            params = window.getAttributes();
        } else {
            params = null;
        }

        if (params != null) {
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            // Same window setup as the other dialogs here: centered, transparent background, full
            // display width and no decor padding.
            params.width = context.getResources().getDisplayMetrics().widthPixels;
        }

        window = this.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setPadding(0, 0, 0, 0);
            }
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        AnConfirmButton button = this.confirmButton;
        if (button != null) {
            button.getTag();
        }

    }
}
