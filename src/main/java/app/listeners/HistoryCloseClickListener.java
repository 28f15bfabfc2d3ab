/*
 * Click listener that closes the business history screen by finishing the activity it was built
 * with, with no other side effect.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.HistoryBusinessActivity;

public final class HistoryCloseClickListener implements View.OnClickListener {
    public final HistoryBusinessActivity activity;

    public HistoryCloseClickListener(HistoryBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }
}
