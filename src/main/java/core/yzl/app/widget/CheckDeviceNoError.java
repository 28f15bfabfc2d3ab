package core.yzl.app.widget;

import com.selvanix.yzl.network.ApiException;
import com.selvanix.yzl.view.RegisterFirstView;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The device number was refused: the server's reason is recorded and shown under the field. Errors
 * other than ApiException record and show an empty reason.
 */
public final class CheckDeviceNoError implements Consumer<Throwable> {
    public final RegisterFirstView view;

    public CheckDeviceNoError(RegisterFirstView view) {
        this.view = view;
    }

    @Override
    public final void accept(Throwable th) {
        String message = th instanceof ApiException ? ((ApiException) th).getDisplayMessage() : "";
        view.getDeviceNoResult().setFirst(false);
        view.getDeviceNoResult().setSecond(message == null ? "" : message);
        view.showDeviceError(message);
    }
}
