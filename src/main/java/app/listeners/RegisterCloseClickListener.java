/*
 * Closes the register screen by finishing its activity when the bound view is clicked.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.RegisterActivity;

public final class RegisterCloseClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterCloseClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
