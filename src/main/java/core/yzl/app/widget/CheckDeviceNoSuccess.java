package core.yzl.app.widget;

import com.selvanix.yzl.view.RegisterFirstView;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The device number is free to register: the result is recorded and the error tip cleared.
 */
public final class CheckDeviceNoSuccess implements Consumer<Object> {
    public final RegisterFirstView view;

    public CheckDeviceNoSuccess(RegisterFirstView view) {
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        view.getDeviceNoResult().setFirst(true);
        view.getDeviceNoResult().setSecond("");
        view.showDeviceError(null);
    }
}
