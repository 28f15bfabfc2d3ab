/*
 * Click handler that dismisses the ChangeStoreNameDialog it holds. The view argument is ignored.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FirstDialogDismissListener implements View.OnClickListener {

    public final ChangeStoreNameDialog dialog;

    public FirstDialogDismissListener(ChangeStoreNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
