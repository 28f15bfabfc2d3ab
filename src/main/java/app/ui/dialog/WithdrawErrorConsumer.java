/*
 * Rx error handler for WithdrawDialog: it unchecks the confirm button and toasts the error,
 * leaving the dialog open and its callback uncalled.
 */
package app.ui.dialog;

import android.content.Context;
import android.widget.Toast;

import com.selvanix.yzl.network.ApiException;
import com.selvanix.yzl.view.AnConfirmButton;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final WithdrawDialog dialog;

    public WithdrawErrorConsumer(WithdrawDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object error) {
        WithdrawDialog dialog = this.dialog;
        Throwable it = (Throwable) error;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Unlike the password and bind error handlers, this one restores no cancel settings.
        AnConfirmButton button = dialog.confirmButton;
        if (button != null) {
            button.setChecked(false, Boolean.TRUE);
        }

        Context context = dialog.getContext();
        String message;
        // An ApiException supplies its display message; anything else gives an empty toast.
        if (it != null && it instanceof ApiException) {
            message = ((ApiException) it).getDisplayMessage();
        } else {
            message = "";
        }

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
