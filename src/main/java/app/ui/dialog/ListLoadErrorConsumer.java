/*
 * Error handler for loading the picker list: it dismisses the dialog first, then shows a fixed
 * short toast using the dialog's context.
 */
package app.ui.dialog;

import android.widget.Toast;

import io.reactivex.rxjava3.functions.Consumer;

public final class ListLoadErrorConsumer implements Consumer {
    public final DingdongPickerDialog dialog;

    public ListLoadErrorConsumer(DingdongPickerDialog dingdongPickerDialog) {
        this.dialog = dingdongPickerDialog;
    }

    @Override
    public final void accept(Object obj) {
        DingdongPickerDialog dingdongPickerDialog = this.dialog;
        dingdongPickerDialog.dismiss();
        Toast.makeText(dingdongPickerDialog.getContext(), "列表读取失败", Toast.LENGTH_SHORT).show();
    }
}
