/*
 * RxJava error callback, shared as one singleton, that logs a payment broadcast failure under the
 * xnotification tag.
 */
package app.payment.callback;

import com.selvanix.yzl.network.ApiException;
import com.selvanix.yzl.utils.LogUtils;

import io.reactivex.rxjava3.functions.Consumer;

public final class PaymentErrorConsumer implements Consumer {
    public static final PaymentErrorConsumer INSTANCE = new PaymentErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        // Only an ApiException supplies a display message; any other Throwable is logged with an
        // empty one.
        String message = error instanceof ApiException ? ((ApiException) error).getDisplayMessage() : "";
        LogUtils.INSTANCE.d("xnotification", "paymentBroadcast error:" + message);
    }
}
