/*
 * Logs a statistics event and opens HelpActivity from the profile fragment.
 */
package ad.ui;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.HelpActivity;

import kotlin.jvm.internal.Intrinsics;

public final class
HelpListener implements android.view.View.OnClickListener {
    public final MeFragment meFragment;

    public HelpListener(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        MeFragment meFragment = this.meFragment;
        Intrinsics.checkNotNullParameter(meFragment, "this$0");
        Context appContext = Application.appContext;
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        StatService.onEvent(appContext, "A112", "");
        // Uses the host activity as the intent's context but launches through the fragment, which
        // must be attached; the event is logged first even if the launch fails.
        meFragment.startActivity(new android.content.Intent(meFragment.hostActivity, HelpActivity.class));
    }
}
