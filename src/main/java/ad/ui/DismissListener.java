/*
 * When the dialog this listener is attached to is dismissed, it refreshes the profile fragment's
 * notification-setting tips, so they reflect any change made while the dialog was open.
 */
package ad.ui;

import kotlin.jvm.internal.Intrinsics;

public final class
DismissListener implements android.content.DialogInterface.OnDismissListener {
    public final MeFragment meFragment;

    public DismissListener(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(android.content.DialogInterface dialogInterface) {
        MeFragment meFragment = this.meFragment;
        Intrinsics.checkNotNullParameter(meFragment, "this$0");
        meFragment.updateNotificationSettingTips();
    }
}
