/*
 * Click handler that flips the forgot-password screen's passwordVisible flag. To match, it swaps
 * the eye icon and the transformation method of the password field.
 */
package app.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.ForgetActivity;

public final class ForgetPasswordToggleListener implements View.OnClickListener {
    public final ForgetActivity activity;

    @Override
    public final void onClick(View v) {
        EditText password;
        TransformationMethod method;
        // When the flag was true, it becomes false, the eye-open icon is set and
        // HideReturnsTransformationMethod shows the text unmasked. Otherwise it becomes true, the
        // eye-closed icon is set and PasswordTransformationMethod masks the text.
        if (activity.passwordVisible) {
            activity.passwordVisible = false;
            ImageView eye = (ImageView) activity.findViewById(R.id.eye);
            if (eye != null) {
                eye.setImageResource(R.mipmap.icon_eye_open);
            }
            password = (EditText) activity.findViewById(R.id.password);
            // The flag and icon are already updated before this check. A missing password field
            // therefore returns early with only its transformation method left unchanged.
            if (password == null) {
                return;
            }
            method = HideReturnsTransformationMethod.getInstance();
        } else {
            activity.passwordVisible = true;
            ImageView eye = (ImageView) activity.findViewById(R.id.eye);
            if (eye != null) {
                eye.setImageResource(R.mipmap.icon_eye_close);
            }
            password = (EditText) activity.findViewById(R.id.password);
            if (password == null) {
                return;
            }
            method = PasswordTransformationMethod.getInstance();
        }
        password.setTransformationMethod(method);
    }

    public ForgetPasswordToggleListener(ForgetActivity activity) {
        this.activity = activity;
    }
}
