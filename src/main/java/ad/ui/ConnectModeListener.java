/*
 * Logs a statistics event and opens DeviceConfigureActivity from the profile fragment, with
 * isAppMode set to false.
 */
package ad.ui;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.DeviceConfigureActivity;

import kotlin.jvm.internal.Intrinsics;

public final class
ConnectModeListener implements android.view.View.OnClickListener {
    public final MeFragment meFragment;

    public ConnectModeListener(MeFragment meFragment) {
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
        StatService.onEvent(appContext, "A097", "");
        // The intent is built from the host activity but launched through the fragment, so the
        // fragment must be attached when clicked.
        android.content.Intent intent = new android.content.Intent(meFragment.hostActivity, DeviceConfigureActivity.class);
        // Passes isAppMode as false explicitly, so the receiving activity gets a concrete value
        // for this key.
        intent.putExtra("isAppMode", false);
        meFragment.startActivity(intent);
    }
}
