/*
 * Error consumer for the unbind request. It makes the UnbindStaffDialog cancelable again and
 * clears the checked state of the dialog's confirm button, which is read from the dialog when the
 * error arrives. It then toasts the ApiException display message, or an empty string for any other
 * throwable.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.selvanix.yzl.network.ApiException;
import com.selvanix.yzl.view.AnConfirmButton;

import io.reactivex.rxjava3.functions.Consumer;

public final class UnbindErrorConsumer implements Consumer {
    public final UnbindStaffDialog dialog;

    public UnbindErrorConsumer(UnbindStaffDialog unbindStaffDialog) {
        this.dialog = unbindStaffDialog;
    }

    @Override // k.a.g0.e.Consumer
    public final void accept(Object obj) {
        UnbindStaffDialog dialog = this.dialog;
        Throwable throwable = (Throwable) obj;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        AnConfirmButton confirmButton = dialog.confirmButton;
        if (confirmButton != null) {
            confirmButton.setChecked(false, Boolean.TRUE);
        }
        String message = throwable instanceof ApiException ? ((ApiException) throwable).getDisplayMessage() : "";
        Toast.makeText(dialog.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
