/*
 * Closes the suggestion screen by finishing its activity when the bound view is clicked.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.SuggestActivity;

public final class SuggestCloseClickListener implements View.OnClickListener {
    public final SuggestActivity activity;

    public SuggestCloseClickListener(SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
