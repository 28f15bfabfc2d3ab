/*
 * Toggles how the password field on ForgetActivity is displayed. Each click flips the activity's
 * confirmPasswordVisible flag and sets the eye icon and the field's transformation method to
 * match, so the state lives on the activity between clicks.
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

import kotlin.jvm.internal.Intrinsics;

public final class PasswordVisibilityListener implements View.OnClickListener {
    public final ForgetActivity activity;

    public PasswordVisibilityListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        ForgetActivity this_ = activity;
        int FORGET_DEFAULT = ForgetActivity.FORGET_DEFAULT;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // A true flag becomes false, shows the open-eye icon and switches to
        // HideReturnsTransformationMethod, which draws the typed characters as plain text.
        if (this_.confirmPasswordVisible) {
            this_.confirmPasswordVisible = false;
            // Views are looked up on every click and skipped if absent, so the flag still flips
            // when the layout lacks them.
            ImageView eyes = this_.findViewById(R.id.eyes);
            if (eyes != null) {
                eyes.setImageResource(R.mipmap.icon_eye_open);
            }
            EditText passwords = this_.findViewById(R.id.passwords);
            if (passwords != null) {
                TransformationMethod instance = HideReturnsTransformationMethod.getInstance();
                passwords.setTransformationMethod(instance);
            }
        } else {
            // A false flag becomes true, shows the closed-eye icon and switches to
            // PasswordTransformationMethod, which masks each character.
            this_.confirmPasswordVisible = true;
            ImageView eyes2 = this_.findViewById(R.id.eyes);
            if (eyes2 != null) {
                eyes2.setImageResource(R.mipmap.icon_eye_close);
            }
            EditText passwords2 = this_.findViewById(R.id.passwords);
            if (passwords2 != null) {
                TransformationMethod instance2 = PasswordTransformationMethod.getInstance();
                passwords2.setTransformationMethod(instance2);
            }
        }
    }
}
