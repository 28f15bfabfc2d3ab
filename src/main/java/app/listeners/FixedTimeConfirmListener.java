/*
 * Confirm callback for the fixed-time prompt. When the user accepts, it logs an analytics event
 * picked by the fixedTime flag, marks the dialog busy, and asks the activity's view model to apply
 * that flag through fixedTimeChange.
 */
package app.listeners;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.AudioDepositoryActivity;
import com.selvanix.yzl.model.AudioDepositoryViewModel;

import app.ui.dialog.ConfirmActionDialog;
import app.ui.dialog.OnResultListener;
import kotlin.jvm.internal.Intrinsics;

public final class FixedTimeConfirmListener implements OnResultListener {

    /**
     * Set at construction; it picks both the event id ("A041" or "A044") and the value passed to
     * fixedTimeChange.
     */
    public final boolean fixedTime;

    public final AudioDepositoryActivity activity;

    public FixedTimeConfirmListener(boolean z, AudioDepositoryActivity audioDepositoryActivity) {
        this.fixedTime = z;
        this.activity = audioDepositoryActivity;
    }

    @Override
    public void onResult(ConfirmActionDialog confirmActionDialog) {
        Intrinsics.checkNotNullParameter(confirmActionDialog, "dialog");
        String str = this.fixedTime ? "A041" : "A044";
        Intrinsics.checkNotNullParameter(str, "type");
        Context context = Application.appContext;
        if (context != null) {
            StatService.onEvent(context, str, "");
            // The dialog is marked busy before the request is made, and this method never clears
            // that state.
            ConfirmActionDialog.setBusy$default(confirmActionDialog, true, null, 2);
            AudioDepositoryViewModel viewModel = this.activity.viewModel;
            // With no view model the dialog stays busy and no change is requested.
            if (viewModel != null) {
                viewModel.fixedTimeChange(this.fixedTime);
            }
        } else {
            // A missing app context throws before the dialog changes state.
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }

}
