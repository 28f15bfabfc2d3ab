/*
 * Click listener that closes the problem detail screen by finishing the ProblemDetailActivity it
 * was built with.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.ProblemDetailActivity;

public final class ProblemDetailCloseListener implements View.OnClickListener {
    public final ProblemDetailActivity activity;

    public ProblemDetailCloseListener(ProblemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }
}
