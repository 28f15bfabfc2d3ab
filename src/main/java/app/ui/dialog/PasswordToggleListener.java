/*
 * Click handler for the eye icon of ChangePasswordDialog's confirm-password field. Each click
 * flips host.showConfirmPassword and swaps both the icon and the field's transformation method.
 */
package app.ui.dialog;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvanix.yzl.R;

public final class PasswordToggleListener implements View.OnClickListener {
    public final ChangePasswordDialog host;
    public final ImageView eyeIcon;

    public PasswordToggleListener(ChangePasswordDialog changePasswordDialog, ImageView imageView) {
        this.host = changePasswordDialog;
        this.eyeIcon = imageView;
    }

    @Override
    public final void onClick(View view) {
        ChangePasswordDialog host = this.host;
        ImageView eyeIcon = this.eyeIcon;
        EditText input;
        TransformationMethod method;
        // The flag is read before it is flipped, so the branch follows the old value. True becomes
        // false with icon_eye_open and HideReturnsTransformationMethod (plain text); false becomes
        // true with icon_eye_close and PasswordTransformationMethod (masked).
        if (host.showConfirmPassword) {
            host.showConfirmPassword = false;
            if (eyeIcon != null) {
                eyeIcon.setImageResource(R.mipmap.icon_eye_open);
            }
            input = host.confirmPasswordEdit;
            // The flag and icon are already updated when the field is missing; only the
            // transformation step is skipped.
            if (input == null) {
                return;
            }
            method = HideReturnsTransformationMethod.getInstance();
        } else {
            host.showConfirmPassword = true;
            if (eyeIcon != null) {
                eyeIcon.setImageResource(R.mipmap.icon_eye_close);
            }
            input = host.confirmPasswordEdit;
            if (input == null) {
                return;
            }
            method = PasswordTransformationMethod.getInstance();
        }
        input.setTransformationMethod(method);
    }
}
