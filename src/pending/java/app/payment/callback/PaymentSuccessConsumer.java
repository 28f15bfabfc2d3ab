package app.payment.callback;

import com.selvanix.yzl.utils.LogUtils;

import java.util.HashMap;

import io.reactivex.rxjava3.functions.Consumer;

public final class PaymentSuccessConsumer implements f {
    public static final PaymentSuccessConsumer INSTANCE = new PaymentSuccessConsumer();

    @Override
    public final void a(Object obj) {
        HashMap map = (HashMap) obj;
        // Uses the same xnotification tag as the error path, so both outcomes log together.
        LogUtils.INSTANCE.d("xnotification", "paymentBroadcast success");
    }
}
