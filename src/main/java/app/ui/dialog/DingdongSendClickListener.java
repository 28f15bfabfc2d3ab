/*
 * On click, passes the dialog's selected bean to the listener's onReject; the bean is read at
 * click time and may be null. Without a listener the click does nothing.
 */
package app.ui.dialog;

import android.view.View;

public final class DingdongSendClickListener implements View.OnClickListener {
    public final DingdongPickerDialog dialog;

    public DingdongSendClickListener(DingdongPickerDialog dingdongPickerDialog) {
        this.dialog = dingdongPickerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DingdongPickerDialog dingdongPickerDialog = this.dialog;
        DingdongListener dingdongListener = dingdongPickerDialog.listener;
        if (dingdongListener != null) {
            dingdongListener.onReject(dingdongPickerDialog.selectedBean);
        }
    }
}
