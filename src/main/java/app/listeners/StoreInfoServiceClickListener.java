/*
 * Click listener on the store info screen that logs analytics event "A135" through StatService
 * with the application context, then shows a StoreAddressDialog on the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.StoreInfoActivity;

import app.ui.dialog.StoreAddressDialog;
import kotlin.jvm.internal.Intrinsics;

public final class StoreInfoServiceClickListener implements View.OnClickListener {
    public final StoreInfoActivity activity;

    public StoreInfoServiceClickListener(StoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter("A135", "type");
        Context context = Application.appContext;
        // Application.appContext must be set before any click; otherwise Kotlin's
        // uninitialized-property exception is thrown, and no event is logged and no dialog is
        // shown.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }

        StatService.onEvent(context, "A135", "");
        Dialog dialog = (Dialog)(new StoreAddressDialog((Context)this.activity));
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }
}
