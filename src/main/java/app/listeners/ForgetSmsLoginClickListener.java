/*
 * Click handler that ends the forgot-password screen with result code 58224 and an
 * isTurnToSMSLogin extra set to true, for the calling activity to read from its result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.selvanix.yzl.activity.ForgetActivity;

public final class ForgetSmsLoginClickListener implements View.OnClickListener {
    public final ForgetActivity activity;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("isTurnToSMSLogin", true);
        activity.setResult(58224, intent);
        activity.finish();
    }

    public ForgetSmsLoginClickListener(ForgetActivity activity) {
        this.activity = activity;
    }
}
