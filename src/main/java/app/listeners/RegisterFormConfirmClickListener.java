/*
 * On click, asks the register activity to request camera permission, the same single action
 * RegisterFormSubmitClickListener performs.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.RegisterActivity;

public final class RegisterFormConfirmClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterFormConfirmClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.requestCameraPermission();
    }
}
