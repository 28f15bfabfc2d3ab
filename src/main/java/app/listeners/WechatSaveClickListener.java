/*
 * Click handler on AboutActivity that logs event A114 through StatService. It creates the WeChat
 * QR code dialog once and caches it on the activity, then shows it unless it is already showing.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.AboutActivity;

import app.ui.dialog.QrCodeDialog;
import kotlin.jvm.internal.Intrinsics;

public final class WechatSaveClickListener implements View.OnClickListener {

    public final AboutActivity activity;

    public WechatSaveClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AboutActivity activity = this.activity;
        Context context = Application.appContext;
        StatService.onEvent(context, "A114", "");
        // The QR code dialog is created lazily on first click
        if (activity.wechatQrDialog == null) {
            // Takes activity.wechatQrCode as it is at this moment; reassigning that field later
            // does not reach the cached dialog.
            activity.wechatQrDialog = new QrCodeDialog(activity, activity.wechatQrCode,
                    "\u4fdd\u5b58\u56fe\u7247\u81f3\u76f8\u518c\uff0c\u4f7f\u7528\u5fae\u4fe1\u626b\u4e00\u626b");
        }
        Dialog dialog = activity.wechatQrDialog;
        // A null dialog and a hidden one both fail the comparison with TRUE, so only a dialog
        // already showing skips show.
        if (!Intrinsics.areEqual(dialog != null ? Boolean.valueOf(dialog.isShowing()) : null, Boolean.TRUE)) {
            Dialog shownDialog = activity.wechatQrDialog;
            if (shownDialog != null) {
                shownDialog.show();
            }
        }
    }
}
