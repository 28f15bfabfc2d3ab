/*
 * Handles a click by building a confirmation dialog about cancelling the account and, on confirm,
 * handing off to CancelAccountConfirm. The dialog is shown at once and also stored in the
 * activity's progressDialog field, so code outside this listener can reach the open dialog.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.StoreInfoActivity;

import app.ui.dialog.ConfirmActionDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ApplyCancelClickListener implements View.OnClickListener {
    public final StoreInfoActivity activity;

    public ApplyCancelClickListener(StoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        StoreInfoActivity this_ = activity;
        int DEFAULT_CODE = StoreInfoActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        ConfirmActionDialog dialog = new ConfirmActionDialog(this_, null, null, 6);
        dialog.setTitle("提示");
        dialog.setContent("  1. 注销乐声账号，将清空账号所有门店的绑定关系，也无法通过该账号控制乐声硬件产品\n  2. 账号注销后，无法恢复，请谨慎操作\n  3. 提交注销申请，需人工审核账号信息，以及设备绑定情况，账号将在10个工作日内注销，期间账号仍可以登录", 16);
        ConfirmActionDialog.setCancelButton(dialog, null, null, null, 7);
        dialog.setTips("申请注销");
        // The callback gets this same dialog so it can mark it busy while the cancellation request
        // runs.
        dialog.callback = new CancelAccountConfirm(dialog, this_);
        dialog.show();
        this_.progressDialog = dialog;
    }
}
