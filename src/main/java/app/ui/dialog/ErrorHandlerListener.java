/*
 * Rx error callback for ChangeStoreNameDialog. It makes the dialog cancelable again, unchecks its
 * confirm button and shows the error in a toast. The dialog is not dismissed.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.selvanix.yzl.network.ApiException;
import com.selvanix.yzl.view.AnConfirmButton;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorHandlerListener implements Consumer {

    public final ChangeStoreNameDialog dialog;

    public ErrorHandlerListener(ChangeStoreNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object error) {
        ChangeStoreNameDialog dialog = this.dialog;
        Throwable err = (Throwable)error;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        AnConfirmButton confirmButton = dialog.confirmButton;
        if (confirmButton != null) {
            confirmButton.setChecked(false, true);
        }

        String msg = "";
        // Only an ApiException supplies a display message. Any other error, or null, shows an
        // empty toast.
        if (err != null && err instanceof ApiException) {
            msg = ((ApiException)err).getDisplayMessage();
        }

        Toast.makeText(dialog.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
