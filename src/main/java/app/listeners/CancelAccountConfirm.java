/*
 * Runs when the user confirms the account cancellation dialog: it marks the dialog busy, then asks
 * the activity's StoreInfoViewModel to submit the cancellation request.
 */
package app.listeners;

import com.selvanix.yzl.activity.StoreInfoActivity;
import com.selvanix.yzl.model.StoreInfoViewModel;

import app.ui.dialog.ConfirmActionDialog;
import app.ui.dialog.OnResultListener;
import kotlin.jvm.internal.Intrinsics;

public final class CancelAccountConfirm implements OnResultListener {
    public final ConfirmActionDialog dialog;
    public final StoreInfoActivity activity;

    public CancelAccountConfirm(ConfirmActionDialog dialog, StoreInfoActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResult(ConfirmActionDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Busy is set before the request so the dialog reflects the pending call; if viewModel is
        // null no request is sent and the dialog stays busy.
        ConfirmActionDialog.setBusy(this.dialog, true, null, 2);
        StoreInfoViewModel viewModel = activity.viewModel;
        if (viewModel != null) {
            viewModel.requestCancelAccount();
        }
    }
}
