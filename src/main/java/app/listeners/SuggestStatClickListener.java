/*
 * Click handler on the suggestion screen that logs a statistics event first and then saves and
 * submits the suggestion through the activity.
 */
package app.listeners;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.SuggestActivity;

public final class SuggestStatClickListener implements View.OnClickListener {
    public final SuggestActivity activity;

    @Override
    public final void onClick(View v) {
        StatService.onEvent(Application.appContext, "A119", "");
        activity.saveAndSubmit();
    }

    public SuggestStatClickListener(SuggestActivity activity) {
        this.activity = activity;
    }
}
