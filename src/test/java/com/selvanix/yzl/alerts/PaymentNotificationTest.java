/*
 * Exercises the payment notification listener end to end. After logging in and letting the main
 * screen load the store, it creates the listener service declared in the manifest and hands it
 * posted notifications the way the system would. payments() then reads back what the server
 * recorded on its first bell. The flag shared with PaymentBroadcastTest gates announcements, and
 * the tests check filtering by package, title and text as well as the parsed pay type and amount.
 * The io scheduler replaced in one test is restored after every test.
 */
package com.selvanix.yzl.alerts;

import static com.selvanix.yzl.alerts.PaymentBroadcastTest.FLAG;
import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.graphics.Typeface;
import android.os.Process;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.network.NetworkManager;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.util.SpUtils;
import standin.StandIn;

/** WeChat and Alipay payment notifications announced by the store's speaker. */
public class PaymentNotificationTest extends JobTest {

    /**
     * Only notifications from these two packages are handled; the last post in the filter test
     * comes from another package and is ignored.
     */
    private static final String WECHAT = "com.tencent.mm";
    private static final String ALIPAY = "com.eg.android.AlipayGphone";

    /**
     * Set by start and used by post. It is a real service instance, so onNotificationPosted runs
     * the app's own handling.
     */
    private NotificationListenerService listener;

    @After
    public void restoreScheduler() {
        // Passing null restores RxJava's default io scheduler, undoing the trampoline set in the
        // filter test, so later tests send requests off the posting thread again.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    /** Logs in, lets the main screen load the store's speaker, and starts the listener the manifest declares. */
    private void start(boolean announcements) throws Exception {
        logIn("store01", "123456");
        MainActivity main = (MainActivity) startApp();
        // Waiting for the store name means the main screen has loaded the store, whose speaker the
        // announcements are sent to.
        waitUntil("the header", () -> "示例便利店".equals(text(main, R.id.storeName)));
        SpUtils.putBoolean(FLAG, announcements);
        // The class name comes from the manifest lookup. asSubclass fails at once if that class is
        // not a NotificationListenerService.
        Class<?> type = Class.forName(PaymentBroadcastTest.listener().getClassName());
        listener = (NotificationListenerService) Robolectric.setupService(type.asSubclass(NotificationListenerService.class));
    }

    /** Posts a notification of an app as the system hands it to a listener. */
    private void post(String app, String title, CharSequence text) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "pay")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .build();
        // The given package is used as both package and op package, with id 1, no tag, this
        // process's uid and user, and the current time as post time.
        listener.onNotificationPosted(new StatusBarNotification(app, app, 1, null, Process.myUid(), 0, 0, notification,
                Process.myUserHandle(), System.currentTimeMillis()));
    }

    /** What the store's speaker was told to announce. */
    private static JsonArray payments() {
        // Locking on server keeps this read from overlapping the server thread that appends
        // payments. deepCopy lets the caller compare the result after the lock is released.
        synchronized (server) {
            return StandIn.array(server.state.getAsJsonArray("bells").get(0).getAsJsonObject(), "payments").deepCopy();
        }
    }

    /**
     * Builds the expected record. The amount is stored as a JSON number, so 8 equals an amount
     * parsed from 8.00 in the text.
     */
    private static JsonObject payment(String payType, double amount) {
        JsonObject payment = new JsonObject();
        payment.addProperty("payType", payType);
        payment.addProperty("amount", amount);
        return payment;
    }

    @Test
    public void aWeChatPaymentIsAnnouncedByTheSpeaker() throws Exception {
        start(true);
        // The amount is followed by a bracketed note that is not part of it. The expected record
        // is pay type wx with amount 12.5.
        post(WECHAT, "微信支付", "微信支付收款12.50元(朋友到店)");
        waitUntil("the announcement", () -> payments().size() == 1);
        assertEquals(payment("wx", 12.5), payments().get(0));
    }

    @Test
    public void aPaymentWhoseTextIsStyledIsAnnounced() throws Exception {
        start(true);
        SpannableString text = new SpannableString("微信支付收款8.00元");
        // The bold span covers characters 6 to 10, which is exactly 8.00, so the amount must be
        // found even when the text is styled.
        text.setSpan(new StyleSpan(Typeface.BOLD), 6, 10, 0);
        post(WECHAT, "微信支付", text);
        waitUntil("the announcement", () -> payments().size() == 1);
        assertEquals(payment("wx", 8), payments().get(0));
    }

    @Test
    public void onlyAPaymentOfWeChatOrAlipayWhileTheFlagIsOnIsAnnounced() throws Exception {
        start(true);
        // Each request is handed to the HTTP client while the notification is posted, so once
        // the client is idle every announcement asked for has reached the speaker.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The dispatcher of the app's OkHttp client counts calls that are running or queued; zero
        // means every request has finished.
        Dispatcher requests = ((OkHttpClient) NetworkManager.INSTANCE.getRetrofit().callFactory()).dispatcher();
        // Of these five posts, only this one is expected to reach the speaker, as ali with 20. The
        // others differ from it in text, title or package.
        post(ALIPAY, "支付宝通知", "你已成功收款20元（老顾客消费）");
        post(WECHAT, "微信支付", "[2条]微信支付: 微信支付收款3.00元");
        post(WECHAT, "微信支付", "微信支付收款");
        post(ALIPAY, "支付宝", "收款通知：你已成功收款8.00元");
        post("com.example.chat", "微信支付", "微信支付收款5.00元");
        waitUntil("the requests", () -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        assertEquals(1, payments().size());
        assertEquals(payment("ali", 20), payments().get(0));

        // With the flag off, even a well-formed payment sends nothing, so the count stays at one.
        SpUtils.putBoolean(FLAG, false);
        post(WECHAT, "微信支付", "微信支付收款6.00元");
        waitUntil("the requests", () -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        assertEquals(1, payments().size());
    }
}
