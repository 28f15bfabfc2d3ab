/*
 * Toggles the password field between masked and plain text. The stored eyeVisible flag, not the
 * field, decides the direction, so the flag must match the field when the page starts.
 */
package core.yzl.app.widget;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.RegisterFirstView;

/**
 * Shows or masks the password. eyeVisible true means the password is masked, as on the login page.
 */
public final class EyeClickListener implements View.OnClickListener {
    public final RegisterFirstView view;

    public EyeClickListener(RegisterFirstView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Example: with the flag true, the flag becomes false, the open-eye icon shows and the
        // text becomes readable.
        boolean reveal = view.getEyeVisible();
        // The flag flips before the views change, and it flips even when either view is missing.
        view.setEyeVisible(!reveal);
        ImageView eye = view.findViewById(R.id.eye);
        if (eye != null) {
            eye.setImageResource(reveal ? R.mipmap.icon_eye_open : R.mipmap.icon_eye_close);
        }
        EditText password = view.findViewById(R.id.password);
        if (password != null) {
            password.setTransformationMethod(reveal ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        }
    }
}
