/*
 * Click handler that dismisses the AddressPickerDialog it was given, whatever view was clicked. It
 * keeps no other state.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final AddressPickerDialog dialog;

    public DismissClickListener(AddressPickerDialog addressPickerDialog2) {
        this.dialog = addressPickerDialog2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }
}
