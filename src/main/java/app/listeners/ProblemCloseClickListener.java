/*
 * Click listener that closes the problem screen by finishing the ProblemActivity it was built
 * with.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.ProblemActivity;

public final class ProblemCloseClickListener implements View.OnClickListener {
    public final ProblemActivity activity;

    public ProblemCloseClickListener(ProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }
}
