/*
 * Handles errors from an SMS login request and keeps the phone number that was used. It unchecks
 * the login button and then shows the error's message. For an unregistered number it instead shows
 * a longer toast and passes the phone to the view's text listener.
 */
package app.ui;

import android.widget.Toast;

import com.selvanix.yzl.R;
import com.selvanix.yzl.network.ApiException;
import com.selvanix.yzl.view.AnConfirmButton;
import com.selvanix.yzl.view.LoginBySmsView;

import io.reactivex.rxjava3.functions.Consumer;

public final class SmsLoginErrorConsumer implements Consumer {
    public final LoginBySmsView smsView;
    public final String phone;

    public SmsLoginErrorConsumer(LoginBySmsView smsView, String phone) {
        this.smsView = smsView;
        this.phone = phone;
    }

    public final void accept(Object obj) {
        LoginBySmsView smsView = this.smsView;
        String phone = this.phone;
        Throwable th = (Throwable) obj;
        int i = LoginBySmsView.DEFAULT_VALUE;
        AnConfirmButton login = (AnConfirmButton) smsView.findViewById(R.id.login);
        if (login != null) {
            login.setChecked(false, true);
        }
        ApiException apiException = null;
        if (th != null && th instanceof ApiException) {
            apiException = (ApiException) th;
        }
        // An error that is not an ApiException gives a null code and takes the ordinary toast
        // path.
        Integer code = apiException == null ? null : apiException.getCode();
        // 1009: phone number not registered yet
        if (code == null || code.intValue() != 1009) {
            Toast.makeText(smsView.getContext(), apiException != null ? apiException.getDisplayMessage() : "", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(smsView.getContext(), "当前手机号暂未注册，请先注册再登录", Toast.LENGTH_LONG).show();
        OnTextListener listener = smsView.listener;
        if (listener != null) {
            listener.onResult(phone);
        }
    }
}
