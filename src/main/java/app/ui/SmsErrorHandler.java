/*
 * Rx error consumer for the SMS code request: it clears the requesting flag, restores the code
 * button, and shows a toast with the error's display message.
 */
package app.ui;

import android.widget.Toast;

import com.selvanix.yzl.network.ApiException;
import com.selvanix.yzl.view.AnSmsView;

/**
 * 处理错误
 * @property smsView AnSmsView
 */
public final class SmsErrorHandler implements io.reactivex.rxjava3.functions.Consumer {

    public final AnSmsView smsView;

    public SmsErrorHandler(final AnSmsView smsView) {
        super();
        this.smsView = smsView;
    }

    public final void accept(final Object value) {
        this.smsView.requesting = false;
        this.smsView.updateCodeButton(false);
        ApiException err = null;
        // Only an ApiException supplies a display message; any other error produces a toast with
        // empty text.
        if (value instanceof ApiException) {
            err = (ApiException) value;
        }
        final String tips = (err != null) ? err.getDisplayMessage() : "";
        Toast.makeText(this.smsView.getContext(), (CharSequence) tips, Toast.LENGTH_SHORT).show();
    }

}
