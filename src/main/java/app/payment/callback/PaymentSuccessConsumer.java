/*
 * RxJava success callback, shared as one singleton, that expects a HashMap and logs a fixed
 * payment broadcast success line under the xnotification tag.
 */
package app.payment.callback;

import com.selvanix.yzl.utils.LogUtils;

import java.util.HashMap;

import io.reactivex.rxjava3.functions.Consumer;

public final class PaymentSuccessConsumer implements Consumer {
    public static final PaymentSuccessConsumer INSTANCE = new PaymentSuccessConsumer();

    @Override
    public final void accept(Object obj) {
        HashMap map = (HashMap) obj;
        LogUtils.INSTANCE.d("xnotification", "paymentBroadcast success");
    }
}
