/*
 * Flips the saved IsRememberPassword preference on each tap and updates the checkbox image to the
 * new value.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.LoginByPasswordView;

import app.util.SpUtils;

public final class RememberPasswordListener implements View.OnClickListener {
    public final LoginByPasswordView loginView;

    public RememberPasswordListener(LoginByPasswordView loginView) {
        this.loginView = loginView;
    }

    public final void onClick(View view) {
        LoginByPasswordView loginView = this.loginView;
        int i = LoginByPasswordView.DEFAULT_VALUE;
        SpUtils spUtils = SpUtils.INSTANCE;
        // The new value is the inverse of what SpUtils holds now, so taps alternate between true
        // and false.
        boolean remember = !SpUtils.getBoolean("IsRememberPassword");
        SpUtils.putBoolean("IsRememberPassword", remember);
        ImageView imageView = (ImageView) loginView.findViewById(R.id.rememberImg);
        if (imageView != null) {
            imageView.setImageResource(remember ? R.mipmap.checkbox_selected : R.mipmap.checkbox_unselected);
        }
    }
}
