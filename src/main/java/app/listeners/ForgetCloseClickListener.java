/*
 * Click handler that closes the forgot-password screen by finishing the activity passed to the
 * constructor.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.ForgetActivity;

public final class ForgetCloseClickListener implements View.OnClickListener {
    public final ForgetActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public ForgetCloseClickListener(ForgetActivity activity) {
        this.activity = activity;
    }
}
