/*
 * Dismiss listener that asks the MeFragment to refresh its payment broadcast tips each time the
 * dialog it is attached to closes.
 */
package ad.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MeFragment fragment;

    public DialogDismissListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        fragment.refreshPaymentBroadcastTips();
    }
}
