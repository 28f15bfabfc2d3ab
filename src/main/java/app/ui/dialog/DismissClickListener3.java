/*
 * Click listener that only dismisses the BindStaffDialog it was built with, with no cleanup
 * beforehand.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener3 implements View.OnClickListener {
    public final BindStaffDialog dialog;

    public DismissClickListener3(BindStaffDialog bindStaffDialog) {
        this.dialog = bindStaffDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }
}
