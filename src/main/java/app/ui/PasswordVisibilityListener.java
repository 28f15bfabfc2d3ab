/*
 * Toggles whether the password field is masked and swaps the eye icon to match. The view's
 * isEnabled field holds the state, with true meaning masked. A tap from true shows the text with
 * the open eye; a tap from false masks it with the closed eye.
 */
package app.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.LoginByPasswordView;

public final class PasswordVisibilityListener implements View.OnClickListener {
    public final LoginByPasswordView loginView;

    public PasswordVisibilityListener(LoginByPasswordView loginView) {
        this.loginView = loginView;
    }

    public final void onClick(View view) {
        EditText editText;
        TransformationMethod instance;
        LoginByPasswordView loginView = this.loginView;
        int i = LoginByPasswordView.DEFAULT_VALUE;
        if (loginView.isEnabled) {
            // The flag and icon change before the field lookup, so they switch even when no
            // password field is found.
            loginView.isEnabled = false;
            ImageView eyeImage = (ImageView) loginView.findViewById(R.id.eye);
            if (eyeImage != null) {
                eyeImage.setImageResource(R.mipmap.icon_eye_open);
            }
            EditText passwordInput = (EditText) loginView.findViewById(R.id.password);
            if (passwordInput == null) {
                return;
            }
            // HideReturnsTransformationMethod shows the characters as typed.
            instance = HideReturnsTransformationMethod.getInstance();
            editText = passwordInput;
        } else {
            loginView.isEnabled = true;
            ImageView eyeImage = (ImageView) loginView.findViewById(R.id.eye);
            if (eyeImage != null) {
                eyeImage.setImageResource(R.mipmap.icon_eye_close);
            }
            EditText passwordInput = (EditText) loginView.findViewById(R.id.password);
            if (passwordInput == null) {
                return;
            }
            instance = PasswordTransformationMethod.getInstance();
            editText = passwordInput;
        }
        editText.setTransformationMethod(instance);
    }
}
