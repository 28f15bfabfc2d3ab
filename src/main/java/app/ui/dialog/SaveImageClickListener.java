/*
 * Click handler that saves the QR dialog's bitmap. It checks the save button, then schedules
 * SaveQrImageAction 500 ms later on the current thread's Looper. When there is no Looper, it runs
 * the action right away through SafeRunner. Nothing happens while qrBitmap is null.
 */
package app.ui.dialog;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.selvanix.yzl.view.AnConfirmButton;

import app.util.ActionRunnable;
import app.util.FallbackActionRunnable;
import app.util.SafeRunner;
import kotlin.jvm.internal.Intrinsics;

public final class SaveImageClickListener implements View.OnClickListener {

    public final QrCodeDialog host;

    public SaveImageClickListener(QrCodeDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        QrCodeDialog host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Bitmap bitmap = host.qrBitmap;
        if (bitmap != null) {
            AnConfirmButton button = host.saveButton;
            if (button != null) {
                button.setChecked(true, true);
            }

            // The bitmap is captured now, so a later change to qrBitmap does not affect this save.
            SaveQrImageAction action = new SaveQrImageAction(host, bitmap);
            // 延时500毫秒保存二维码图片
            Long delay = 500L;
            Intrinsics.checkNotNullParameter(action, "action");
            Looper looper = Looper.myLooper();
            Boolean posted;
            if (looper != null) {
                // The delay is fixed at 500, so on a thread with a Looper the postDelayed branch
                // is the one taken.
                if (delay != null && delay > 0L) {
                    posted = new Handler(looper).postDelayed(new FallbackActionRunnable(action, null), delay);
                } else {
                    posted = new Handler(looper).post(new ActionRunnable(action, null));
                }
            } else {
                posted = null;
            }

            // posted is null only when no Looper exists, so only that case falls through to the
            // immediate run.
            if (posted == null) {
                SafeRunner.runSafely(action, null);
            }
        }

    }
}
