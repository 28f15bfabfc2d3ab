/*
 * Click handler that logs a statistics event and then shows a QR code dialog for the activity's
 * official account URL, with a fixed save-and-scan hint.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.ui.dialog.QrCodeDialog;
import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.AboutActivity;

public final class AboutSaveImageClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    @Override
    public final void onClick(View v) {
        StatService.onEvent(Application.appContext, "A116", "");

        // The dialog is built once and kept on the activity, so later clicks reuse the same
        // instance.
        if (activity.bindingTertiary == null) {
            activity.bindingTertiary = new QrCodeDialog(activity, activity.officialAccountUrl, "保存图片至相册，使用微信扫一扫");
        }
        Dialog dialog = activity.bindingTertiary;
        // Skipping show() while the dialog is already visible stops it from being shown twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public AboutSaveImageClickListener(AboutActivity activity) {
        this.activity = activity;
    }
}
