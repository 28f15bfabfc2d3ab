/*
 * On a failed contact name change, unlocks the dialog and resets the confirm button but leaves the
 * dialog open, so the user can try again.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.selvanix.yzl.network.ApiException;
import com.selvanix.yzl.view.AnConfirmButton;

import io.reactivex.rxjava3.functions.Consumer;

public final class ModifyErrorConsumer implements Consumer {
    public final ChangeContactNameDialog dialog;

    public ModifyErrorConsumer(ChangeContactNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object o) {
        // RxJava's error channel delivers Throwables, so this cast holds on that path.
        Throwable t = (Throwable) o;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        AnConfirmButton confirmButton = dialog.confirmButton;
        if (confirmButton != null) {
            confirmButton.setChecked(false, Boolean.TRUE);
        }
        // Only ApiException carries a display message; any other error shows a toast with empty
        // text.
        String message = t instanceof ApiException ? ((ApiException) t).getDisplayMessage() : "";
        Toast.makeText(dialog.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
