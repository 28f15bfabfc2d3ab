/*
 * Click handler that dismisses the ConfirmActionDialog it was built with. The clicked view is not
 * used.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCloseClickListener implements View.OnClickListener {

    public final ConfirmActionDialog dialog;

    public DialogCloseClickListener(ConfirmActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ConfirmActionDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
