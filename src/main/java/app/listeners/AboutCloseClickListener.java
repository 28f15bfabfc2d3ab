/*
 * Click handler that closes the about screen by finishing the activity given to its constructor.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.AboutActivity;

public final class AboutCloseClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public AboutCloseClickListener(AboutActivity activity) {
        this.activity = activity;
    }
}
