/*
 * Click listener that hands its ConfirmDialog to the dialog's callback through onResult. When the
 * callback is null the click does nothing, and the dialog is never dismissed here.
 */
package app.ui.dialog;

import android.view.View;

public final class ConfirmCallbackListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmCallbackListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConfirmDialog confirmDialog = this.dialog;
        SelectionListener selectionListener = confirmDialog.callback;
        if (selectionListener != null) {
            selectionListener.onResult(confirmDialog);
        }
    }
}
