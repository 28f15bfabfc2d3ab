/*
 * Click listener that calls dismiss on the UnbindStaffDialog passed to its constructor. The
 * clicked view is ignored, so any view can share this listener.
 */
package app.ui.dialog;

import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {
    public final UnbindStaffDialog dialog;

    public CloseDialogListener(UnbindStaffDialog unbindStaffDialog) {
        this.dialog = unbindStaffDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UnbindStaffDialog unbindStaffDialog = this.dialog;
        unbindStaffDialog.dismiss();
    }
}
