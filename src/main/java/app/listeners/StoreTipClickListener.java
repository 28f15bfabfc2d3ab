/*
 * Records the click through StatService before showing a fresh StoreInfoDialog built with
 * StoreInfoActivity as its context, so the event is logged even if the dialog is closed at once.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.StoreInfoActivity;

import app.ui.dialog.StoreInfoDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs the "A130" event, then opens StoreInfoDialog.
 */
public final class StoreTipClickListener implements View.OnClickListener {
    public final StoreInfoActivity activity;

    public StoreTipClickListener(StoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        StoreInfoActivity this_ = activity;
        int DEFAULT_CODE = StoreInfoActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter("A130", "type");
        // Application.appContext must be set; if it is not,
        // throwUninitializedPropertyAccessException throws and the dialog is never created.
        Context context = Application.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        String label = "A130";
        StatService.onEvent(context, label, "");
        // A dialog built on this click is never already showing, so each click shows a new dialog.
        Dialog dialog = new StoreInfoDialog(this_);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
