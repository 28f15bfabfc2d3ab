/*
 * On click, logs analytics event "A133" with the application context, then shows a new
 * ChangeStoreAddressDialog over the store info activity.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.StoreInfoActivity;

import app.ui.dialog.ChangeStoreAddressDialog;
import kotlin.jvm.internal.Intrinsics;

public final class StoreInfoDialogClickListener implements View.OnClickListener {

    public final StoreInfoActivity activity;

    public StoreInfoDialogClickListener(StoreInfoActivity storeInfoActivity) {
        this.activity = storeInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        StoreInfoActivity activity = this.activity;
        Context context = Application.appContext;
        // A missing app context throws before any dialog is created.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        StatService.onEvent(context, "A133", "");
        Dialog dialog = new ChangeStoreAddressDialog(activity);
        // Each click builds a fresh dialog, so this check covers only the new instance, not an
        // earlier dialog still on screen.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

}
