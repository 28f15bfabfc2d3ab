/*
 * Click handler that passes the password login view's account text to its result listener's
 * onSuccess.
 */
package app.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.LoginByPasswordView;

public final class UsernameSubmitListener implements View.OnClickListener {
    public final LoginByPasswordView loginView;

    public UsernameSubmitListener(LoginByPasswordView loginView) {
        this.loginView = loginView;
    }

    public final void onClick(View view) {
        LoginByPasswordView loginView = this.loginView;
        int i = LoginByPasswordView.DEFAULT_VALUE;
        OnResultListener listener = loginView.listener;
        if (listener != null) {
            // The account EditText is looked up without a null check, so the view must contain
            // R.id.account; nothing is read when no listener is set.
            Editable text = ((EditText) loginView.findViewById(R.id.account)).getText();
            String account = text == null ? null : text.toString();
            // Null text becomes an empty string, so onSuccess never receives null.
            if (account == null) {
                account = "";
            }
            listener.onSuccess(account);
        }
    }
}
