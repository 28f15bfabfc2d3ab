/*
 * Rx error handler for a BindUserDialog bind request: it restores cancel and outside-touch
 * dismissal, unchecks the confirm button and toasts the error, leaving the dialog open.
 */
package app.ui.dialog;

import android.content.Context;
import android.widget.Toast;

import com.selvanix.yzl.network.ApiException;
import com.selvanix.yzl.view.AnConfirmButton;

import kotlin.jvm.internal.Intrinsics;

public final class ImproveErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final BindUserDialog dialog;

    public ImproveErrorConsumer(BindUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object error) {
        BindUserDialog dialog = this.dialog;
        Throwable it = (Throwable) error;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        AnConfirmButton button = dialog.confirmButton;
        if (button != null) {
            button.setChecked(false, Boolean.TRUE);
        }

        Context context = dialog.getContext();
        String message;
        // An ApiException supplies its own display message; any other Throwable, or null, falls
        // back to the fixed bind-error text.
        if (it != null && it instanceof ApiException) {
            message = ((ApiException) it).getDisplayMessage();
        } else {
            message = "关联错误";
        }

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
