/*
 * RxJava error handler for a ChangeStoreAddressDialog request: it makes the dialog cancelable
 * again, resets the confirm button and shows the error as a short toast.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.selvanix.yzl.network.ApiException;
import com.selvanix.yzl.view.AnConfirmButton;

public final class ErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final ChangeStoreAddressDialog dialog;

    public ErrorConsumer(ChangeStoreAddressDialog changeStoreAddressDialog) {
        this.dialog = changeStoreAddressDialog;
    }

    @Override
    public final void accept(Object o) {
        ChangeStoreAddressDialog dialog = this.dialog;
        Throwable error = (Throwable) o;

        // Restores back-press and outside-touch dismissal so the user can close the dialog after
        // the failure.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        AnConfirmButton anConfirmButton = dialog.confirmButton;
        if (anConfirmButton != null) {
            anConfirmButton.setChecked(false, Boolean.TRUE);
        }
        // Only an ApiException supplies text; any other error, or null, toasts an empty string.
        String str = "";
        if (error != null) {
            if (error instanceof ApiException) {
                str = ((ApiException) error).getDisplayMessage();
            }
        }

        Toast.makeText(dialog.getContext(), str, Toast.LENGTH_SHORT).show();
    }
}
