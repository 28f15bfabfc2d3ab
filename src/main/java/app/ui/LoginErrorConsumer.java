/*
 * Handles errors from a password login request. It unchecks the login button, resets the
 * verification code and shows the error's message in a toast.
 */
package app.ui;

import android.widget.Toast;

import com.selvanix.yzl.R;
import com.selvanix.yzl.network.ApiException;
import com.selvanix.yzl.view.AnConfirmButton;
import com.selvanix.yzl.view.LoginByPasswordView;

import io.reactivex.rxjava3.functions.Consumer;

public final class LoginErrorConsumer implements Consumer {
    public final LoginByPasswordView loginView;

    public LoginErrorConsumer(LoginByPasswordView loginView) {
        this.loginView = loginView;
    }

    public final void accept(Object obj) {
        LoginByPasswordView loginView = this.loginView;
        Throwable th = (Throwable) obj;
        int i = LoginByPasswordView.DEFAULT_VALUE;
        AnConfirmButton login = (AnConfirmButton) loginView.findViewById(R.id.login);
        if (login != null) {
            login.setChecked(false, true);
        }
        loginView.resetVerificationCode();
        // Only an ApiException supplies display text; other errors show an empty toast.
        Toast.makeText(loginView.getContext(), th != null && th instanceof ApiException ? ((ApiException) th).getDisplayMessage() : "", Toast.LENGTH_SHORT).show();
    }
}
