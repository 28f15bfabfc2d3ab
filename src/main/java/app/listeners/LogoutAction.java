/*
 * A no-argument function, scheduled by LogoutConfirm, that completes a logout: it clears the busy
 * state on the held dialog, logs event A143, asks the activity's StoreInfoViewModel to log out and
 * dismisses the confirm dialog.
 */
package app.listeners;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.StoreInfoActivity;
import com.selvanix.yzl.model.StoreInfoViewModel;

import app.base.BaseActivity;
import app.ui.dialog.ConfirmActionDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogoutAction extends Lambda implements Function0 {
    public final ConfirmActionDialog dialog;
    public final StoreInfoActivity activity;
    /**
     * The dialog passed to LogoutConfirm.onResult, dismissed last.
     */
    public final ConfirmActionDialog confirmDialog;

    public LogoutAction(ConfirmActionDialog dialog, StoreInfoActivity activity, ConfirmActionDialog confirmDialog) {
        super(0);
        this.dialog = dialog;
        this.activity = activity;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public Object invoke() {
        ConfirmActionDialog bind = this.dialog;
        BaseActivity _activity = activity;
        ConfirmActionDialog lastConfirmDialog = confirmDialog;
        // Busy is cleared first, so the dialog is no longer busy even if a later step throws.
        ConfirmActionDialog.setBusy(bind, false, null, 2);
        Intrinsics.checkNotNullParameter("A143","type");
        Context context = Application.appContext;
        if(context == null){
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        String label = "A143";
        StatService.onEvent(context, label, "");
        // The view model is read through BaseActivity and cast; a null model skips the logout
        // call, but the dialog is still dismissed.
        StoreInfoViewModel viewModel = (StoreInfoViewModel) _activity.viewModel;
        if (viewModel != null){
            viewModel.logout();
        }
        lastConfirmDialog.dismiss();
        return Unit.INSTANCE;
    }
}
