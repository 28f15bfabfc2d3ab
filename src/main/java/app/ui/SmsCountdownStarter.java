/*
 * Rx consumer that runs after an SMS code request succeeds. It marks the code button as busy,
 * resets the view's tick counter to zero, and posts SmsCountdownTask to a Handler on the current
 * thread's Looper. The Handler and the task are created lazily and stored on AnSmsView, so later
 * requests reuse the same pair.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.selvanix.yzl.view.AnSmsView;

/**
 * 开始计时
 * @property smsView AnSmsView
 */
public final class SmsCountdownStarter implements io.reactivex.rxjava3.functions.Consumer {

    public final AnSmsView smsView;

    public SmsCountdownStarter(final AnSmsView smsView) {
        super();
        this.smsView = smsView;
    }

    public final void accept(final Object value) {
        this.smsView.updateCodeButton(true);
        this.smsView.remainingSeconds = 0;
        // When the calling thread has no Looper, no Handler is created, and the countdown starts
        // only if the view already holds one.
        final Looper looper = Looper.myLooper();
        if (this.smsView.handler == null && looper != null) {
            this.smsView.handler = new Handler(looper);
        }
        if (this.smsView.countdownTask == null) {
            this.smsView.countdownTask = new SmsCountdownTask(this.smsView);
        }
        final Runnable task = this.smsView.countdownTask;
        if (task != null) {
            final Handler handler = this.smsView.handler;
            if (handler != null) {
                // Pending posts are removed first so that a repeated request restarts the
                // countdown instead of running two one-second chains at once.
                handler.removeCallbacks(task);
                handler.postDelayed(task, 0L);
            }
        }
    }

}
