/*
 * Tests the app's websocket session with the test server and the time ticks that drive it. open()
 * logs in and starts the main screen. cmd() and bell() read the commands the server received and
 * edit speaker records in the server state. tick() fakes the system minute broadcast at a chosen
 * minute by shifting the default time zone. Meanwhile Ticks, registered on EventBus only during
 * tick(), records which TIME_UPDATE events the app posts. The default zone is restored after each
 * test because tick() changes it.
 */
package com.selvanix.yzl.main;

import static com.selvanix.yzl.main.MainScreenTest.icon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.entity.MessageEvent;
import com.selvanix.yzl.entity.MessageEventAction;
import com.selvanix.yzl.entity.UserInfo;
import com.selvanix.yzl.network.SocketManager;

import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ad.ui.HomeFragment;

/** The socket session (auth, the minute heartbeat) and the minute and hour ticks. */
public class SocketSessionTest extends JobTest {

    /** Records the tick events the app posts. */
    public static final class Ticks {
        /**
         * tick() clears this before each try, so after tick() returns it holds only the events
         * from the last broadcast.
         */
        final List<MessageEventAction> actions = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            // Only actions whose names start with TIME_UPDATE are kept, so other events posted at
            // the same moment do not upset the exact list comparisons.
            if (event.getAction().name().startsWith("TIME_UPDATE")) {
                actions.add(event.getAction());
            }
        }
    }

    /**
     * Captured when the test instance is made, before any tick() shifts it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Ticks ticks = new Ticks();
    private MainActivity main;

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private UserInfo open() throws Exception {
        UserInfo user = logIn("store01", "123456");
        main = (MainActivity) startApp();
        waitUntil("the header", () -> "示例便利店".equals(text(main, R.id.storeName)));
        return user;
    }

    /** The system's minute tick, at a time whose minute is the one given (the time zone moves the clock). */
    private void tick(int minute) {
        EventBus.getDefault().register(ticks);
        while (true) {
            ticks.actions.clear();
            int now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.MINUTE);
            // Offsets the zone by whole minutes so the local minute equals the target. For
            // example, at 12:47 UTC with minute 30 the offset is (30-47)*60 = -1020 seconds, so
            // local time is 12:30.
            TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((minute - now) * 60)));
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            idle();
            // If the UTC minute rolled over while the broadcast ran, the offset is now one minute
            // off, and the loop tries again with fresh events.
            if (Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.MINUTE) == now) {
                break;
            }
        }
        EventBus.getDefault().unregister(ticks);
    }

    private static String cmd(int index) {
        // Reads the cmd field of the message at that position in the server's received list.
        return server.socket.received.get(index).get("cmd").getAsString();
    }

    private static JsonObject bell(int index) {
        return server.state.getAsJsonArray("bells").get(index).getAsJsonObject();
    }

    @Test
    public void authenticatesThenEachMinuteBeatsAndRereadsTheSpeakerStatus() throws Exception {
        UserInfo user = open();
        waitUntil("the socket session", () -> server.socket.sessions("B10000001") == 1);
        assertEquals("AUTH", cmd(0));
        // The first message of a session is AUTH, signed with the sign the login returned.
        assertEquals(user.getUserSign(), server.socket.received.get(0).get("sign").getAsString());

        // Taking the speaker offline before the tick shows that the minute tick also rereads the
        // speaker status.
        bell(0).addProperty("onlineStatus", 0);
        tick(30);
        // At minute 30 only the minute event is posted.
        assertEquals(Arrays.asList(MessageEventAction.TIME_UPDATE_BY_ON_THE_MINUTE), ticks.actions);
        waitUntil("the heartbeat", () -> server.socket.received.stream().anyMatch(m -> "HEARTBEAT".equals(m.get("cmd").getAsString())));
        waitUntil("the speaker shown offline", () -> icon(main, R.id.onlineStatus) == R.mipmap.icon_device_unconnect);
    }

    @Test
    public void theTickAtMinuteZeroIsAlsoTheHourTickOnWhichHomeReloads() throws Exception {
        open();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitUntil("today's visits", () -> "20".equals(text(home.headerView, R.id.todayVisit)));
        JsonObject visit = new JsonObject();
        visit.addProperty("orgId", 101);
        visit.addProperty("daysAgo", 0);
        visit.addProperty("hour", 11);
        visit.addProperty("visitIn", 5);
        server.state.getAsJsonArray("visits").add(visit);

        tick(0);
        // At minute 0 the minute event comes first, then the hour event. Home reloads on it: 20
        // plus the 5 added visitors gives 25.
        assertEquals(Arrays.asList(MessageEventAction.TIME_UPDATE_BY_ON_THE_MINUTE, MessageEventAction.TIME_UPDATE_BY_ON_THE_HOUR), ticks.actions);
        waitUntil("today's visits reloaded", () -> "25".equals(text(home.headerView, R.id.todayVisit)));
    }

    @Test
    public void aNewSpeakerIsAuthenticatedWhenTheDeviceInfoIsReread() throws Exception {
        open();
        waitUntil("the socket session", () -> server.socket.sessions("B10000001") == 1);
        // Moves the store's speaker from B10000001 to B10000002, so the reread after the refresh
        // click must open a session for the new one.
        bell(0).addProperty("orgId", 0);
        bell(1).addProperty("orgId", 101);
        click(main.getWindow().getDecorView(), R.id.refreshDeviceInfo);
        waitUntil("the new speaker's session", () -> server.socket.sessions("B10000002") == 1);
    }

    @Test
    public void afterADropTheNextMinuteReconnectsAndAuthenticatesFirst() throws Exception {
        open();
        waitUntil("the socket session", () -> server.socket.sessions("B10000001") == 1);
        // The client is read from SocketManager's static field before the drop, so its closing can
        // be observed.
        WebSocketClient dropped = ReflectionHelpers.getStaticField(SocketManager.class, "socketClient");
        server.socket.drop();
        waitUntil("the app to see the drop", dropped::isClosed);
        // Clearing the received list makes the indices below count from the new session.
        server.socket.received.clear();

        tick(30);
        // Exactly two messages in the order AUTH then HEARTBEAT show that the reconnect
        // authenticates before it beats.
        waitUntil("a new session", () -> server.socket.sessions("B10000001") == 1 && server.socket.received.size() == 2);
        assertEquals("AUTH", cmd(0));
        assertEquals("HEARTBEAT", cmd(1));
    }

    @Test
    public void aRefusedAuthIsToasted() throws Exception {
        open();
        waitUntil("the socket session", () -> server.socket.sessions("B10000001") == 1);
        // The speaker leaves the store before the reconnect, so the next AUTH is refused and the
        // refusal text is toasted.
        bell(0).addProperty("orgId", 0);
        WebSocketClient dropped = ReflectionHelpers.getStaticField(SocketManager.class, "socketClient");
        server.socket.drop();
        waitUntil("the app to see the drop", dropped::isClosed);

        tick(30);
        waitUntil("the refusal", () -> ShadowToast.showedToast("设备不属于当前门店"));
    }

    @Test
    public void withoutASpeakerNoSocketIsOpened() throws Exception {
        bell(0).addProperty("orgId", 0);
        open();
        assertEquals("无主机", text(main, R.id.deviceNo));
        tick(30);
        // The static client stays null, so the tick neither connects nor sends a heartbeat.
        assertNull(ReflectionHelpers.getStaticField(SocketManager.class, "socketClient"));
    }
}
