/*
 * Click listener holding one StoreInfoDialog and dismissing it on any click; it keeps no other
 * state.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final StoreInfoDialog dialog;


    public DismissDialogClickListener(StoreInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View p1) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }
}
