/*
 * Rx consumer for DeviceBindDialog that schedules a StaffBindResultAction, built from the dialog
 * and the showSuccess flag, to run 500 ms later on the current thread's looper.
 */
package app.ui.dialog;

import android.os.Handler;
import android.os.Looper;

import app.util.ActionRunnable;
import app.util.FallbackActionRunnable;
import app.util.SafeRunner;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedDismissConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final DeviceBindDialog dialog;
    public final Boolean showSuccess;

    public DelayedDismissConsumer(DeviceBindDialog dialog, Boolean showSuccess) {
        this.dialog = dialog;
        this.showSuccess = showSuccess;
    }

    @Override
    public final void accept(Object result) {
        DeviceBindDialog dialogRef = this.dialog;
        Boolean success = this.showSuccess;
        Intrinsics.checkNotNullParameter(dialogRef, "this$0");
        StaffBindResultAction action = new StaffBindResultAction(dialogRef, success);
        // The delay is fixed at 500, so when a looper exists the postDelayed branch is always the
        // one taken; the plain post branch is only for a null or non-positive delay.
        Long delayMillis = 500L;
        Intrinsics.checkNotNullParameter(action, "action");
        Looper looper = Looper.myLooper();
        // without a looper on this thread the action runs directly
        if ((looper == null ? null
                : Boolean.valueOf(delayMillis != null && delayMillis.longValue() > 0L
                ? new Handler(looper).postDelayed(new FallbackActionRunnable(action, null), delayMillis.longValue())
                : new Handler(looper).post(new ActionRunnable(action, null)))) == null) {
            // Any Boolean from postDelayed, even false, counts as scheduled, so this direct run
            // happens only when the expression gave null.
            SafeRunner.runSafely(action, null);
        }

    }
}
