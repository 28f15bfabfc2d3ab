/*
 * Click handler that closes an ImproveTipsDialog, calling handleClose first so that it runs before
 * dismiss.
 */
package app.ui.dialog;

import android.view.View;

public final class CancelClickListener2 implements View.OnClickListener {
    public final ImproveTipsDialog dialog;

    public CancelClickListener2(ImproveTipsDialog improveTipsDialog) {
        this.dialog = improveTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        ImproveTipsDialog dialog = this.dialog;
        dialog.handleClose();
        dialog.dismiss();
    }
}
