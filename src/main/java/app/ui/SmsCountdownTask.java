/*
 * Runnable that drives the SMS countdown one tick per second by reposting itself through the
 * view's Handler, until the tick count reaches countdownSeconds.
 */
package app.ui;

import android.os.Handler;
import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.AnSmsView;

/**
 * >= countdownSeconds 计时结束，否则继续计时
 * @property smsView AnSmsView
 */
public final class SmsCountdownTask implements Runnable {

    public final AnSmsView smsView;

    public SmsCountdownTask(final AnSmsView smsView) {
        super();
        this.smsView = smsView;
    }

    public final void run() {
        // remainingSeconds counts the ticks already run. With countdownSeconds 60, the first run
        // shows "60 s" and the 60th shows "1 s". The 61st run restores the prompt text and clears
        // requesting.
        if (this.smsView.remainingSeconds >= this.smsView.countdownSeconds) {
            ((TextView) this.smsView.findViewById(R.id.smsCodeTips)).setText((CharSequence) "获取验证码");
            this.smsView.requesting = false;
        }
        else {
            ((TextView) this.smsView.findViewById(R.id.smsCodeTips)).setText(
                    (CharSequence) (this.smsView.countdownSeconds - this.smsView.remainingSeconds + " s")
            );
            // Reposting after 1000 ms continues the chain; the finished branch never reposts, and
            // that is what stops the countdown.
            final Runnable task = this.smsView.countdownTask;
            if (task != null) {
                final Handler handler = this.smsView.handler;
                if (handler != null) {
                    handler.postDelayed(task, 1000L);
                }
            }
        }
        // The counter is incremented on both branches after the text is set, so each label uses
        // the count from before the current tick.
        this.smsView.remainingSeconds++;
    }

}
