/*
 * Cancel-button listener set by WithdrawDialog that only dismisses it, without calling the
 * dialog's callback or touching its confirm button.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawCancelListener implements View.OnClickListener {
    public final WithdrawDialog dialog;

    public WithdrawCancelListener(WithdrawDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
