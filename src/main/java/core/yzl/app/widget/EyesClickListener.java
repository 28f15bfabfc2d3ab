/*
 * Toggles the repeated-password field between masked and plain text. It keeps no flag of its own,
 * so it cannot drift out of step with the field.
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
 * Shows or masks the repeated password, following the field's own current state.
 */
public final class EyesClickListener implements View.OnClickListener {
    public final RegisterFirstView view;

    public EyesClickListener(RegisterFirstView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        EditText passwords = view.findViewById(R.id.passwords);
        if (passwords == null) {
            // Without the field, nothing changes, not even the icon.
            return;
        }
        // A field with no transformation method fails this test, so the first tap masks it and
        // shows the closed-eye icon.
        boolean reveal = passwords.getTransformationMethod() instanceof PasswordTransformationMethod;
        passwords.setTransformationMethod(reveal ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        ImageView eyes = view.findViewById(R.id.eyes);
        if (eyes != null) {
            eyes.setImageResource(reveal ? R.mipmap.icon_eye_open : R.mipmap.icon_eye_close);
        }
    }
}
