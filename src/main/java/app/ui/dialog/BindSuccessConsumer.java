/*
 * Rx success handler for a BindUserDialog request: it makes the dialog cancelable again, unchecks
 * its confirm button, shows a short success toast and dismisses the dialog.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.selvanix.yzl.view.AnConfirmButton;

import kotlin.jvm.internal.Intrinsics;

public final class BindSuccessConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final BindUserDialog dialog;

    public BindSuccessConsumer(BindUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object result) {
        BindUserDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // ImproveErrorConsumer resets cancelability and the button in the same way, so the dialog
        // is usable again however the request ends.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        AnConfirmButton button = dialog.confirmButton;
        if (button != null) {
            button.setChecked(false, Boolean.TRUE);
        }

        Toast.makeText(dialog.getContext(), "关联申请成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
