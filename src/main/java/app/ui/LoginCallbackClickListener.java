/*
 * Click handler on the password login view that reports a cancel to the view's result listener;
 * with no listener set, the tap does nothing.
 */
package app.ui;

import android.view.View;

import com.selvanix.yzl.view.LoginByPasswordView;

public final class LoginCallbackClickListener implements View.OnClickListener {
    public final LoginByPasswordView loginView;

    public LoginCallbackClickListener(LoginByPasswordView loginView) {
        this.loginView = loginView;
    }

    public final void onClick(View view) {
        LoginByPasswordView loginView = this.loginView;
        int i = LoginByPasswordView.DEFAULT_VALUE;
        OnResultListener listener = loginView.listener;
        if (listener != null) {
            listener.onCancel();
        }
    }
}
