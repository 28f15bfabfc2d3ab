/*
 * Rx error handler for ChangePasswordDialog: it restores cancel and outside-touch dismissal,
 * unchecks the confirm button and toasts the failure, while the dialog stays open for another try.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.selvanix.yzl.network.ApiException;
import com.selvanix.yzl.view.AnConfirmButton;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final ChangePasswordDialog dialog;

    public ChangePasswordErrorConsumer(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object error) {
        ChangePasswordDialog dialog = this.dialog;
        Throwable it = (Throwable) error;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        AnConfirmButton button = dialog.confirmButton;
        if (button != null) {
            button.setChecked(false, Boolean.TRUE);
        }

        String message;
        // Only an ApiException carries a display message; any other Throwable, or null, gives a
        // toast with empty text.
        if (it != null && it instanceof ApiException) {
            message = ((ApiException) it).getDisplayMessage();
        } else {
            message = "";
        }

        // The dialog is not dismissed here, so the user can correct the input and submit again.
        Toast.makeText(dialog.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
