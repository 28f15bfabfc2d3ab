/*
 * Rx success handler for WithdrawDialog: it unchecks the confirm button, notifies the dialog's
 * callback, toasts a withdrawal-request success message and dismisses the dialog.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.selvanix.yzl.view.AnConfirmButton;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawSuccessConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final WithdrawDialog dialog;

    public WithdrawSuccessConsumer(WithdrawDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object result) {
        WithdrawDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        AnConfirmButton button = dialog.confirmButton;
        if (button != null) {
            button.setChecked(false, Boolean.TRUE);
        }

        ActionCallback callback = dialog.callback;
        // The callback runs before dismiss, while the dialog is still showing; with no callback
        // set, only the toast and the dismiss happen.
        if (callback != null) {
            callback.onConfirm();
        }

        Toast.makeText(dialog.getContext(), "提现申请成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
