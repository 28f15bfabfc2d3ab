/*
 * Handles the audio fragment's refresh click in one of two ways, chosen when the listener is
 * built. If the refresh button is already checked, the click is ignored, which stops repeated
 * requests. With no bell number, it shows a new device binding dialog. Otherwise it checks the
 * refresh button and schedules OpenBellInfoRequest 800 ms later on the current thread's looper, or
 * runs it at once through SafeRunner when the thread has no looper.
 */
package ad.ui;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.selvanix.yzl.view.AnConfirmButton;

import app.ui.dialog.DeviceBindDialog;
import app.util.ActionRunnable;
import app.util.FallbackActionRunnable;
import app.util.SafeRunner;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class
DelayedActionListener implements android.view.View.OnClickListener {
    public final AudioFragment audioFragment;
    public final boolean bellNoIsEmpty;

    public DelayedActionListener(AudioFragment audioFragment, boolean bellNoIsEmpty) {
        this.audioFragment = audioFragment;
        this.bellNoIsEmpty = bellNoIsEmpty;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        AudioFragment audioFragment = this.audioFragment;
        boolean bellNoIsEmpty = this.bellNoIsEmpty;
        Intrinsics.checkNotNullParameter(audioFragment, "this$0");
        Boolean bool = null;
        // A null refresh button counts as not checked, so the click proceeds.
        if (!Intrinsics.areEqual(audioFragment.refreshButton == null ? null : Boolean.valueOf(audioFragment.refreshButton.checked), Boolean.TRUE)) {
            if (bellNoIsEmpty) {
                FragmentActivity activity = audioFragment.getActivity();
                if (activity != null) {
                    // barcodeDialog is replaced with a new dialog on each such click, and the
                    // isShowing test below runs on that new instance.
                    audioFragment.barcodeDialog = new DeviceBindDialog(activity);
                    Dialog dialog = audioFragment.barcodeDialog;
                    if (dialog != null) {
                        bool = Boolean.valueOf(dialog.isShowing());
                    }
                    if (!Intrinsics.areEqual(bool, Boolean.TRUE)) {
                        Dialog dialog2 = audioFragment.barcodeDialog;
                        if (dialog2 != null) {
                            dialog2.show();
                        }
                    }
                }
            } else {
                AnConfirmButton refreshButton = audioFragment.refreshButton;
                if (refreshButton != null) {
                    // Checking the button here is what makes the guard above drop further clicks
                    // until the button is unchecked elsewhere.
                    refreshButton.setChecked(true, Boolean.TRUE);
                }
                OpenBellInfoRequest openBellInfoRequest = new OpenBellInfoRequest(audioFragment);
                // The delay is positive, so whenever a looper exists the postDelayed branch with
                // FallbackActionRunnable is taken; the plain post branch would only run for a null
                // or non-positive delay.
                Long delay = 800L;
                Looper looper = Looper.myLooper();
                // run on the current looper after the delay; without a looper run it directly
                if (!((looper == null ? null : Boolean.valueOf(delay != null && delay.longValue() > 0L ? new Handler(looper).postDelayed(new FallbackActionRunnable(openBellInfoRequest, null), delay.longValue()) : new Handler(looper).post(new ActionRunnable(openBellInfoRequest, null)))) == null)) {
                    return;
                }
                // Reached only when Looper.myLooper() is null, because either posting branch
                // yields a non-null Boolean and returns above.
                SafeRunner.runSafely(openBellInfoRequest, null);
            }
        }
    }
}
