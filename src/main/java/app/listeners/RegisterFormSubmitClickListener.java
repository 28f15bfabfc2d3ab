/*
 * On click, asks the register activity to request camera permission, the same single action
 * RegisterFormConfirmClickListener performs.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.RegisterActivity;

public final class RegisterFormSubmitClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterFormSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.requestCameraPermission();
    }
}
