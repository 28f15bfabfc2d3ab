/*
 * Click handler that flips the ChangePasswordDialog's showPassword flag, swaps the eye icon and
 * changes how the new-password field renders its text.
 */
package app.ui.dialog;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvanix.yzl.R;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordVisibilityListener implements View.OnClickListener {
    public final ChangePasswordDialog dialog;
    /**
     * May be null; the icon update is then skipped while the field still changes.
     */
    public final ImageView visibilityIcon;

    public PasswordVisibilityListener(ChangePasswordDialog dialog, ImageView visibilityIcon) {
        this.dialog = dialog;
        this.visibilityIcon = visibilityIcon;
    }

    @Override
    public final void onClick(View it) {
        ChangePasswordDialog dialog = this.dialog;
        ImageView icon = this.visibilityIcon;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        EditText passwordEdit;
        TransformationMethod method;
        if (dialog.showPassword) {
            // When the flag was set it is cleared, the icon becomes icon_eye_open and the field
            // gets HideReturnsTransformationMethod, which shows the characters plainly.
            dialog.showPassword = false;
            if (icon != null) {
                icon.setImageResource(R.mipmap.icon_eye_open);
            }

            passwordEdit = dialog.newPasswordEdit;
            if (passwordEdit == null) {
                // The flag and icon are updated before this check, so they change even when the
                // field is null.
                return;
            }

            method = HideReturnsTransformationMethod.getInstance();
        } else {
            dialog.showPassword = true;
            if (icon != null) {
                icon.setImageResource(R.mipmap.icon_eye_close);
            }

            passwordEdit = dialog.newPasswordEdit;
            if (passwordEdit == null) {
                return;
            }

            // When the flag was clear it is set, the icon becomes icon_eye_close and
            // PasswordTransformationMethod masks the characters.
            method = PasswordTransformationMethod.getInstance();
        }

        passwordEdit.setTransformationMethod(method);
    }
}
