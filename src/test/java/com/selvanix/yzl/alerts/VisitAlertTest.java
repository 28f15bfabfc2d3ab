/*
 * Checks the Me tab's visitor-alert switch against the test server's socket. Turning the switch on
 * sends a subscribe command for the store's bell and stores a subscription; turning it off sends
 * an unsubscribe command and removes it. start waits for the app's socket session for the bell,
 * because the commands travel over that session. A second test wraps the app's socket listener to
 * count notice messages, then checks that a notice pushed to a leftover subscription raises no
 * notification while this phone's reminder is off. The third follows the dialog's setup link with
 * PaymentBroadcastTest.howTo.
 */
package com.selvanix.yzl.alerts;

import static com.selvanix.yzl.alerts.PaymentBroadcastTest.howTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.JsonObject;
import com.selvanix.yzl.R;
import com.selvanix.yzl.me.MeTabTest;
import com.selvanix.yzl.network.OnSocketMessageListener;
import com.selvanix.yzl.network.SocketManager;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.ui.dialog.NotificationSettingDialog;
import standin.StandIn;

/** Visitor alerts on the phone, switched on and off from the Me tab. */
public class VisitAlertTest extends MeTabTest {

    /**
     * The seeded store's bell number; server sessions and commands are keyed by it.
     */
    private static final String BELL = "B10000001";

    private void start() throws Exception {
        openMe();
        // One session for the bell means the app is connected, so commands sent later reach the
        // server.
        waitUntil("the socket session", () -> server.socket.sessions(BELL) == 1);
    }

    private NotificationSettingDialog open() {
        click(me.requireView(), R.id.notificationSetting);
        return (NotificationSettingDialog) ShadowDialog.getLatestDialog();
    }

    private static String tips(NotificationSettingDialog dialog) {
        return text(dialog.confirmButton, R.id.tips);
    }

    private static boolean subscribed() {
        // Locked because the server thread changes its state. The phone counts as subscribed only
        // when exactly one subscription is stored, so a duplicate reads as false.
        synchronized (server) {
            return StandIn.array(server.state, "noticeSubscriptions").size() == 1;
        }
    }

    @Test
    public void theSwitchSubscribesThePhoneToVisitNoticesAndUnsubscribesIt() throws Exception {
        start();
        assertEquals("未开启", text(me.requireView(), R.id.notificationSettingTips));
        NotificationSettingDialog dialog = open();
        assertEquals("开启感应提醒", tips(dialog));

        // The tap sends the subscribe command. The toast and label come 500 ms later, after the
        // looper advance below.
        confirm(dialog.rootView, R.id.confirm);
        waitUntil("the subscription", VisitAlertTest::subscribed);
        JsonObject request = server.socket.received.get(server.socket.received.size() - 1);
        // The command is compared as serialized JSON, so the field order bellNo, cmd, type is
        // checked too.
        assertEquals("{\"bellNo\":\"B10000001\",\"cmd\":\"RNOTICE\",\"type\":\"visit\"}", request.toString());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("感应提醒已开启", toast());
        assertEquals("关闭感应提醒", tips(dialog));
        dialog.dismiss();
        idle();
        assertEquals("已开启", text(me.requireView(), R.id.notificationSettingTips));

        // When the switch is turned off, the toast shows at once, before the server has removed
        // the subscription.
        confirm(open().rootView, R.id.confirm);
        assertEquals("感应提醒已关闭", toast());
        waitUntil("the unsubscription", () -> !subscribed());
        // Only the cmd field of the last received message is checked.
        assertEquals("UNNOTICE", server.socket.received.get(server.socket.received.size() - 1).get("cmd").getAsString());
        dialog.dismiss();
        idle();
        assertEquals("未开启", text(me.requireView(), R.id.notificationSettingTips));
    }

    /** NotificationRouteTest shows a notice raising a notification while the reminder is on. */
    @Test
    public void whileThePhonesReminderIsOffANoticeShowsNoNotification() throws Exception {
        // The server still holds the subscription of an earlier install; this phone's reminder is off.
        JsonObject subscription = new JsonObject();
        // Added before start, so the server pushes notices for this bell even though this app
        // never subscribed.
        subscription.addProperty("account", "store01");
        subscription.addProperty("bellNo", BELL);
        subscription.addProperty("type", "visit");
        StandIn.array(server.state, "noticeSubscriptions").add(subscription);
        start();
        // Reads the listener the app installed from SocketManager's static field and installs a
        // wrapper that forwards each message to it first. The count therefore rises only after the
        // app has handled the notice.
        OnSocketMessageListener app = ReflectionHelpers.getStaticField(SocketManager.class, "messageListener");
        AtomicInteger handled = new AtomicInteger();
        SocketManager.INSTANCE.setSocketMessageListener(message -> {
            app.onMessage(message);
            // The quote before NOTICE in the match text keeps RNOTICE and UNNOTICE messages from
            // being counted.
            if (message.contains("\"cmd\":\"NOTICE\"")) {
                handled.incrementAndGet();
            }
        });
        // The server's delivery count for the notice must be 1 before the test waits for the app
        // to handle it.
        assertEquals(1, server.socket.notice(BELL, "visit", "有顾客进店"));
        waitUntil("the notice handled", () -> handled.get() == 1);
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void theHowToLinkOpensTheReminderSetupArticle() throws Exception {
        start();
        // The reminder dialog's link must open an article different from the payment one,
        // identified by its first heading.
        assertEquals("允许通知", howTo(main, open().rootView));
    }
}
