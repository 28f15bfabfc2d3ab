/*
 * Error handler for a store-address request. It lets back presses and outside touches close the
 * dialog again, unchecks the confirm button with a TRUE flag, and shows a short toast.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.selvanix.yzl.network.ApiException;
import com.selvanix.yzl.view.AnConfirmButton;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorToastConsumer2 implements Consumer {
    public final StoreAddressDialog dialog;

    public ErrorToastConsumer2(StoreAddressDialog storeAddressDialog) {
        this.dialog = storeAddressDialog;
    }

    @Override
    public final void accept(Object obj) {
        StoreAddressDialog storeAddressDialog = this.dialog;
        storeAddressDialog.setCancelable(true);
        storeAddressDialog.setCanceledOnTouchOutside(true);
        AnConfirmButton anConfirmButton = storeAddressDialog.confirmButton;
        if (anConfirmButton != null) {
            anConfirmButton.setChecked(false, Boolean.TRUE);
        }
        String str = "";
        // Only an ApiException supplies text, its display message; any other error, or null, keeps
        // the empty default as the toast text.
        if (obj != null && (obj instanceof ApiException)) {
            str = ((ApiException) obj).getDisplayMessage();
        }
        Toast.makeText(storeAddressDialog.getContext(), str, Toast.LENGTH_SHORT).show();
    }
}
