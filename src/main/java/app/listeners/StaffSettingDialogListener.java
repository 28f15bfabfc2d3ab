/*
 * Click handler on the staff setting screen that logs a statistics event and then opens a staff
 * binding dialog.
 */
package app.listeners;

import android.view.View;

import app.ui.dialog.BindStaffDialog;
import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.StaffSettingActivity;

public final class StaffSettingDialogListener implements View.OnClickListener {
    public final StaffSettingActivity activity;

    @Override
    public final void onClick(View v) {
        StatService.onEvent(Application.appContext, "A092", "");
        // A new dialog is built on every click rather than kept on the activity.
        new BindStaffDialog(activity).show();
    }

    public StaffSettingDialogListener(StaffSettingActivity activity) {
        this.activity = activity;
    }
}
