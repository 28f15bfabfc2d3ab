package core.yzl.app.widget;

import com.selvanix.yzl.view.RegisterFirstView;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The common-area request failed. The local area list set before the request stays shown.
 */
public final class CommonAreaError implements Consumer<Throwable> {
    public final RegisterFirstView view;

    public CommonAreaError(RegisterFirstView view) {
        this.view = view;
    }

    @Override
    public final void accept(Throwable th) {
    }
}
