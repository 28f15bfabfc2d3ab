/*
 * RxJava error consumer for BindStaffDialog's confirm request: it makes the dialog cancelable
 * again, unchecks the confirm button and shows the error in a toast.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.selvanix.yzl.network.ApiException;
import com.selvanix.yzl.view.AnConfirmButton;

import io.reactivex.rxjava3.functions.Consumer;

public final class ConfirmErrorHandler implements Consumer {
    public final BindStaffDialog dialog;

    public ConfirmErrorHandler(BindStaffDialog bindStaffDialog) {
        this.dialog = bindStaffDialog;
    }

    @Override
    public final void accept(Object obj) {
        BindStaffDialog dialog = this.dialog;
        Throwable e = (Throwable) obj;
        // Re-allows back-press and outside-touch dismissal so the user can leave the dialog after
        // a failure.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        AnConfirmButton confirmButton = dialog.confirmButton;
        if (confirmButton != null) {
            confirmButton.setChecked(false, Boolean.TRUE);
        }
        // Only an ApiException supplies a display message; any other throwable, or null, gives an
        // empty toast text.
        String s = e != null && e instanceof ApiException ? ((ApiException) e).getDisplayMessage() : "";
        Toast.makeText(dialog.getContext(), s, Toast.LENGTH_SHORT).show();
    }
}
