/*
 * Click handler that dismisses its ConfirmActionDialog whichever view was clicked. It behaves the
 * same as DialogCloseClickListener.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {

    public final ConfirmActionDialog dialog;

    public DialogDismissListener(ConfirmActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // 默认点击之后隐藏对话框
        ConfirmActionDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
