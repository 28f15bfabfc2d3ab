/*
 * Logs a statistics event and opens StoreInfoActivity from the profile fragment.
 */
package ad.ui;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;

import kotlin.jvm.internal.Intrinsics;

public final class
StoreInfoListener implements android.view.View.OnClickListener {
    public final MeFragment meFragment;

    public StoreInfoListener(MeFragment meFragment) {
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
        StatService.onEvent(appContext, "A088", "");
        // The intent is built from the host activity and launched through the fragment, so the
        // click needs an attached fragment; logging happens before the launch.
        meFragment.startActivity(new android.content.Intent(meFragment.hostActivity, com.selvanix.yzl.activity.StoreInfoActivity.class));
    }
}
