/*
 * Turns a flip of the fixed-time switch into a confirmation step. The switch is put back to its
 * previous look, and the activity's shared progressDialog is created if needed, given a title and
 * content chosen by the requested state, handed a FixedTimeConfirmListener and shown.
 */
package app.listeners;

import android.app.Dialog;
import android.widget.CompoundButton;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.AudioDepositoryActivity;
import com.selvanix.yzl.view.SwitchButton;

import app.ui.dialog.ConfirmActionDialog;
import kotlin.jvm.internal.Intrinsics;

public final class FixedTimeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AudioDepositoryActivity activity;

    public FixedTimeSwitchListener(AudioDepositoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checkedState) {
        AudioDepositoryActivity this_ = activity;
        int INITIAL_CODE = AudioDepositoryActivity.INITIAL_CODE;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        boolean checked = false;
        // The state is read from the view rather than from checkedState; a missing view counts as
        // unchecked.
        SwitchButton fixedTimeSwitch = this_.findViewById(R.id.fixedTimeSwitch);
        if (fixedTimeSwitch != null) {
            checked = fixedTimeSwitch.isChecked();
        }

        SwitchButton newFixedTimeSwitch = this_.findViewById(R.id.fixedTimeSwitch);
        if (newFixedTimeSwitch != null) {
            // After this revert the visible switch keeps its old value, while checked still holds
            // the requested one and goes to the callback.
            newFixedTimeSwitch.setCheckedNoEvent(!checked);
        }

        String title = checked ? "开启定时" : "关闭定时";
        String content = checked ? "开启后设备根据定时播放列表，指定时间段内播放设置的内容" : "关闭后设备只播报当前设置的内容";
        FixedTimeConfirmListener callback = new FixedTimeConfirmListener(checked, this_);

        // The dialog is built once and kept on the activity, so later flips reuse it and only
        // replace its title, content and callback.
        if (this_.progressDialog == null) {
            ConfirmActionDialog dialog = new ConfirmActionDialog(this_, null, null, 6);
            ConfirmActionDialog.setCancelButton(dialog, true, null, null, 6);
            this_.progressDialog = dialog;
        }
        ConfirmActionDialog progressDialog = this_.progressDialog;
        if (progressDialog != null) {
            progressDialog.setTitle(title);
        }
        ConfirmActionDialog progressDialog2 = this_.progressDialog;
        if (progressDialog2 != null) {
            progressDialog2.setContent(content, null);
        }
        ConfirmActionDialog progressDialog3 = this_.progressDialog;
        if (progressDialog3 != null) {
            progressDialog3.callback = callback;
        }
        boolean showing = false;
        ConfirmActionDialog progressDialog4 = this_.progressDialog;
        if (progressDialog4 != null) {
            showing = progressDialog4.isShowing();
        }
        // Show is skipped when the dialog is already up, so a second flip updates the open dialog
        // instead of showing it again.
        if (!showing) {
            Dialog progressDialog5 = this_.progressDialog;
            if (progressDialog5 != null) {
                progressDialog5.show();
            }
        }
    }
}
