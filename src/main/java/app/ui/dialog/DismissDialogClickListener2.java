/*
 * Click handler that dismisses the ChangePasswordDialog given to its constructor; the clicked view
 * is not used.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final ChangePasswordDialog dialog;

    public DismissDialogClickListener2(ChangePasswordDialog changePasswordDialog) {
        this.dialog = changePasswordDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangePasswordDialog changePasswordDialog = this.dialog;
        changePasswordDialog.dismiss();
    }
}
