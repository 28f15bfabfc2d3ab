/*
 * RxJava error consumer for DeviceBindDialog's request: it clears the loading state with
 * setLoadingState(false), making the dialog cancelable again, and shows the error in a toast.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.selvanix.yzl.network.ApiException;

import io.reactivex.rxjava3.functions.Consumer;

public final class DeviceBindErrorHandler implements Consumer {
    public final DeviceBindDialog dialog;

    public DeviceBindErrorHandler(DeviceBindDialog deviceBindDialog) {
        this.dialog = deviceBindDialog;
    }

    @Override
    public final void accept(Object obj) {
        DeviceBindDialog dialog = this.dialog;
        Throwable e = (Throwable) obj;
        DeviceBindDialog.setLoadingState(dialog, false);
        // A null error or any non-ApiException gives an empty toast.
        String s = e != null && e instanceof ApiException ? ((ApiException) e).getDisplayMessage() : "";
        Toast.makeText(dialog.getContext(), s, Toast.LENGTH_SHORT).show();
    }
}
