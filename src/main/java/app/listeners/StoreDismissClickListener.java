/*
 * Click handler that dismisses the store screen's confirm dialog when one is set. The reference
 * stays on the activity afterwards.
 */
package app.listeners;

import android.view.View;

import app.ui.dialog.ConfirmActionDialog;
import com.selvanix.yzl.activity.StoreActivity;

public final class StoreDismissClickListener implements View.OnClickListener {
    public final StoreActivity activity;

    @Override
    public final void onClick(View v) {
        ConfirmActionDialog storeDialog = activity.storeDialog;
        if (storeDialog != null) {
            storeDialog.dismiss();
        }
    }

    public StoreDismissClickListener(StoreActivity activity) {
        this.activity = activity;
    }
}
