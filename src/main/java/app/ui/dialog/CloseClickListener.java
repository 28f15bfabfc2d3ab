/*
 * Click handler that dismisses the StoreAddressDialog it was built with, ignoring the clicked
 * view.
 */
package app.ui.dialog;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final StoreAddressDialog dialog;

    public CloseClickListener(StoreAddressDialog storeAddressDialog) {
        this.dialog = storeAddressDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StoreAddressDialog storeAddressDialog = this.dialog;
        storeAddressDialog.dismiss();
    }
}
