/*
 * RxJava error consumer for a StoreInfoDialog request. It undoes the busy state by making the
 * dialog cancelable again and turning off the given confirm button's checked state. Then it toasts
 * the failure.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.widget.Toast;

import com.selvanix.yzl.network.ApiException;
import com.selvanix.yzl.view.AnConfirmButton;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorToastConsumer implements Consumer {
    public final AnConfirmButton confirmButton;
    public final StoreInfoDialog dialog;

    public ErrorToastConsumer(StoreInfoDialog changePhoneDialog, AnConfirmButton anConfirmButton) {
        this.dialog = changePhoneDialog;
        this.confirmButton = anConfirmButton;
    }

    @Override // k.a.g0.e.Consumer
    public final void accept(Object obj) {
        Dialog dialog = this.dialog;
        AnConfirmButton confirmButton = this.confirmButton;
        Throwable throwable = (Throwable) obj;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The button is passed in at construction and may be null, in which case only the
        // cancelable state is restored.
        if (confirmButton != null) {
            confirmButton.setChecked(false, Boolean.TRUE);
        }
        // Only ApiException carries a display message, so any other throwable produces an empty
        // toast.
        String message = throwable instanceof ApiException ? ((ApiException) throwable).getDisplayMessage() : "";
        Toast.makeText(dialog.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
