/*
 * Click handler that finishes the StaffSettingActivity passed in; the view argument is never read,
 * so every view it is set on closes that screen.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.selvanix.yzl.activity.StaffSettingActivity;

public final class StaffSettingCloseListener implements View.OnClickListener {

    public final StaffSettingActivity activity;

    public StaffSettingCloseListener(StaffSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        activity.finish();
    }
}
