/*
 * Opens StoreActivity from the profile fragment, using its host activity as the intent's context;
 * unlike the other profile listeners, it logs no statistics event.
 */
package ad.ui;

import kotlin.jvm.internal.Intrinsics;

public final class
StoreListener implements android.view.View.OnClickListener {
    public final MeFragment meFragment;

    public StoreListener(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        MeFragment meFragment = this.meFragment;
        Intrinsics.checkNotNullParameter(meFragment, "this$0");
        meFragment.startActivity(new android.content.Intent(meFragment.hostActivity, com.selvanix.yzl.activity.StoreActivity.class));
    }
}
