/*
 * Click handler that calls the SMS login view's text listener with null; SmsLoginErrorConsumer
 * calls the same listener with a phone number instead.
 */
package app.ui;

import android.view.View;

import com.selvanix.yzl.view.LoginBySmsView;

public final class SmsLoginClickListener implements View.OnClickListener {
    public final LoginBySmsView smsView;

    public SmsLoginClickListener(LoginBySmsView smsView) {
        this.smsView = smsView;
    }

    public final void onClick(View view) {
        LoginBySmsView smsView = this.smsView;
        int i = LoginBySmsView.DEFAULT_VALUE;
        OnTextListener listener = smsView.listener;
        if (listener != null) {
            listener.onResult(null);
        }
    }
}
