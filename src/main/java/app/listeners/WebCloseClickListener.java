/*
 * Click handler that closes the web screen by finishing the activity passed to its constructor.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.WebActivity;

public final class WebCloseClickListener implements View.OnClickListener {
    public final WebActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public WebCloseClickListener(WebActivity activity) {
        this.activity = activity;
    }
}
