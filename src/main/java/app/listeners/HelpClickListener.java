/*
 * Opens HelpActivity on top of the login screen when the bound view is clicked; the clicked view
 * itself is not read.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.selvanix.yzl.activity.HelpActivity;
import com.selvanix.yzl.activity.LoginActivity;

public final class HelpClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public HelpClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(
                new Intent(
                        activity,
                        HelpActivity.class
                )
        );
    }
}
