/*
 * Handles the logout confirmation by marking the dialog busy and scheduling a LogoutAction on the
 * current thread's looper, so the logout runs a moment later instead of inside the dialog
 * callback.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import com.selvanix.yzl.activity.StoreInfoActivity;

import app.ui.dialog.ConfirmActionDialog;
import app.ui.dialog.OnResultListener;
import app.util.ActionRunnable;
import app.util.FallbackActionRunnable;
import app.util.SafeRunner;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutConfirm implements OnResultListener {
    public final ConfirmActionDialog dialog;
    public final StoreInfoActivity activity;

    public LogoutConfirm(ConfirmActionDialog dialog, StoreInfoActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResult(ConfirmActionDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        ConfirmActionDialog.setBusy(this.dialog, true, null, 2);
        StoreInfoActivity _activity = activity;
        ConfirmActionDialog lastConfirmDialog = dialog;
        LogoutAction action = new LogoutAction(this.dialog, _activity, lastConfirmDialog);
        // 2 & 4 is 0, so the check below leaves the delay at 800 ms.
        Long delay = 800L;
        if((2 & 4) != 0) {
            delay = 0L;
        }
        int flags = 4 & 4;
        Boolean ___result;
        Intrinsics.checkNotNullParameter(action, "action");
        // Post the action on the current looper (delayed when a delay is set); run it directly when there is no looper
        Looper looper = Looper.myLooper();
        // With a looper and the 800 ms delay, the action is wrapped in FallbackActionRunnable and
        // sent through postDelayed; with no looper, dispatched is null.
        Boolean dispatched = looper == null ? null : Boolean.valueOf(delay != null && delay > 0 ? new Handler(looper).postDelayed(new FallbackActionRunnable(action, null), delay) : new Handler(looper).post(new ActionRunnable(action, null)));
        ___result = dispatched;

        // A null result means nothing was posted, so SafeRunner runs the action at once on this
        // thread.
        if(___result == null) {
            SafeRunner.runSafely(action, null);
        }
    }
}
