/*
 * Click listener that dismisses a ChangeStoreAddressDialog; the call goes through the base Dialog
 * type, so any dismiss override in that class still runs.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener2 implements View.OnClickListener {
    public final ChangeStoreAddressDialog dialog;

    public DialogDismissListener2(ChangeStoreAddressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;

        dialog.dismiss();
    }
}
