/*
 * Click handler that dismisses the BindUserDialog it holds; the clicked view is never read.
 */
package app.ui.dialog;

import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final BindUserDialog dialog;

    public CloseDialogClickListener(BindUserDialog bindUserDialog) {
        this.dialog = bindUserDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BindUserDialog bindUserDialog = this.dialog;
        bindUserDialog.dismiss();
    }
}
