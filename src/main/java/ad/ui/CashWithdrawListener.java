/*
 * Opens the cash withdrawal screen from the ad fragment after logging a statistics event.
 */
package ad.ui;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;

import kotlin.jvm.internal.Intrinsics;

public final class
CashWithdrawListener implements android.view.View.OnClickListener {
    public final AdFragment adFragment;

    public CashWithdrawListener(AdFragment adFragment) {
        this.adFragment = adFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        AdFragment adFragment = this.adFragment;
        Intrinsics.checkNotNullParameter(adFragment, "this$0");
        // Throws if the application context was never set, before anything is logged or launched.
        Context appContext = Application.appContext;
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        StatService.onEvent(appContext, "A075", "");
        // With no host activity, the click is logged but no screen opens; the host activity serves
        // as both the launcher and the intent's context.
        Activity activity = adFragment.hostActivity;
        if (activity != null) {
            activity.startActivity(new android.content.Intent(adFragment.hostActivity, com.selvanix.yzl.activity.CashWithdrawActivity.class));
        }
    }
}
