/*
 * Click listener on the cash withdraw screen that records analytics event "A076" through
 * StatService, then opens CashWithdrawRecordActivity from that activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.CashWithdrawActivity;
import com.selvanix.yzl.activity.CashWithdrawRecordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawRecordClickListener implements View.OnClickListener {
    public final CashWithdrawActivity activity;

    public WithdrawRecordClickListener(CashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter("A076", "type");
        Context context = Application.appContext;
        if (context == null) {
            // If Application.appContext is unset, Kotlin's uninitialized-property exception is
            // thrown and the record screen is not opened.
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }

        StatService.onEvent(context, "A076", "");
        Activity host = this.activity;
        host.startActivity(new Intent((Context)host, CashWithdrawRecordActivity.class));
    }
}
