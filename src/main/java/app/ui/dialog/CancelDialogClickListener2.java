/*
 * Dismisses the DingdongPickerDialog captured at construction on every click, ignoring which view
 * fired.
 */
package app.ui.dialog;

import android.view.View;

public final class CancelDialogClickListener2 implements View.OnClickListener {
    public final DingdongPickerDialog dialog;

    public CancelDialogClickListener2(DingdongPickerDialog dingdongPickerDialog) {
        this.dialog = dingdongPickerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DingdongPickerDialog dingdongPickerDialog = this.dialog;
        dingdongPickerDialog.dismiss();
    }
}
