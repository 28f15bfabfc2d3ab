/*
 * Clickable text span for NotificationSettingDialog. It opens ContentActivity with the extra
 * "action" set to "NotificationSetting", and it draws the linked text in a fixed color without an
 * underline.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvanix.yzl.activity.ContentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSettingSpan extends ClickableSpan {
    public final NotificationSettingDialog host;

    public NotificationSettingSpan(NotificationSettingDialog notificationSettingDialog) {
        this.host = notificationSettingDialog;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        Context context = this.host.getContext();
        // With no context the click does nothing; the activity is started from the dialog's
        // context, not from the clicked view.
        if (context != null) {
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra("action", "NotificationSetting");
            context.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        // Only the underline and color are overridden; the rest of the paint stays as the text
        // view set it.
        textPaint.setUnderlineText(false);
        textPaint.setColor(Color.parseColor("#3789FF"));
    }
}
