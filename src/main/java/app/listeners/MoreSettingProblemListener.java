/*
 * On click, logs analytics event "A121" through StatService with the application context, then
 * opens ProblemActivity from the more-settings activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.MoreSettingActivity;
import com.selvanix.yzl.activity.ProblemActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MoreSettingProblemListener implements View.OnClickListener {

    public final MoreSettingActivity activity;

    public MoreSettingProblemListener(MoreSettingActivity moreSettingActivity) {
        this.activity = moreSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Context context = Application.appContext;
        // The event is logged before navigation, so a missing app context throws and the problem
        // screen is not opened.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        StatService.onEvent(context, "A121", "");
        activity.startActivity(new Intent(activity, ProblemActivity.class));
    }

}
