/*
 * Click handler that asks the password login view to reset its verification code, with no other
 * effect.
 */
package app.ui;

import android.view.View;

import com.selvanix.yzl.view.LoginByPasswordView;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginByPasswordView loginView;

    public LoginClickListener(LoginByPasswordView loginView) {
        this.loginView = loginView;
    }

    public final void onClick(View view) {
        LoginByPasswordView loginView = this.loginView;
        int i = LoginByPasswordView.DEFAULT_VALUE;
        loginView.resetVerificationCode();
    }
}
