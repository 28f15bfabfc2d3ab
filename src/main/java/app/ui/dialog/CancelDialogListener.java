/*
 * Click listener that closes the ConfirmDialog it was built with by calling dismiss on it. It
 * reads nothing from the clicked view.
 */
package app.ui.dialog;

import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public CancelDialogListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConfirmDialog confirmDialog = this.dialog;
        confirmDialog.dismiss();
    }
}
