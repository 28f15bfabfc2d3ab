/*
 * Click handler that saves and submits the suggestion through the activity, without the statistics
 * event that SuggestStatClickListener sends.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.SuggestActivity;

public final class SuggestSubmitClickListener implements View.OnClickListener {
    public final SuggestActivity activity;

    @Override
    public final void onClick(View v) {
        activity.saveAndSubmit();
    }

    public SuggestSubmitClickListener(SuggestActivity activity) {
        this.activity = activity;
    }
}
