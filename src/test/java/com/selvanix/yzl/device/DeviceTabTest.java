/*
 * Exercises the Device tab of the main screen under Robolectric. Each test logs in with start() or
 * open(), then changes the fake server's JSON state through bell() or operation(). It drives the
 * tab by clicks, drags, broadcasts and refreshes. Results are checked on the views and also in the
 * server state, so an assertion on bell() confirms what the app sent. Tests that move the clock or
 * swap RxJava's computation scheduler rely on restoreClocks to undo that after each test.
 */
package com.selvanix.yzl.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.entity.DingdongBean;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.view.AnProgressView;
import com.selvanix.yzl.view.AnTabbarView;
import com.selvanix.yzl.view.SwitchButton;

import java.time.Duration;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ad.ui.AudioFragment;
import app.ui.dialog.AudioIntervalDialog;
import app.ui.dialog.ConfirmActionDialog;
import app.ui.dialog.DingdongPickerDialog;

/** The Device tab, the speaker's remote control. */
public class DeviceTabTest extends JobTest {

    /**
     * The default time zone is captured when the test instance is built, before clockAt can
     * replace it, so restoreClocks can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Set by start(); main, device and tab stay null until a test calls it.
     */
    private MainActivity main;
    private AudioFragment device;
    private View tab;

    /**
     * Runs after every test to undo clockAt's time zone and remove the TestScheduler hook, which
     * would otherwise leak into later tests in the same JVM.
     */
    @After
    public void restoreClocks() {
        TimeZone.setDefault(zone);
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** Starts the app logged in, on the main screen, and switches to the Device tab. */
    private void open() throws Exception {
        start();
        tab(1);
    }

    /**
     * Does not switch tabs, so a test can inspect the tab as first loaded before showing it (see
     * showingTheTabWhileTheSpeakerIsOfflineRereadsIt).
     */
    private void start() throws Exception {
        logIn("store01", "123456");
        main = (MainActivity) startApp();
        // The header showing the store name is taken as the sign that the logged-in data has
        // loaded.
        waitUntil("the header", () -> "示例便利店".equals(text(main.findViewById(R.id.storeName))));
        // Fragment index 1 is expected to be the Device tab's AudioFragment; the cast fails if the
        // fragment order changes.
        device = (AudioFragment) main.getSupportFragmentManager().getFragments().get(1);
        // This is the fragment's root view, which a later test casts to SmartRefreshLayout to
        // start a pull-to-refresh.
        tab = device.requireView();
    }

    @Test
    public void aSpeakerThatGoesOfflineIsShownOfflineUntilARefreshFindsItOnline() throws Exception {
        open();
        // Editing the first bell in the server state changes what the app reads on its next fetch;
        // here the time-tick broadcast is what prompts that fetch.
        bell().addProperty("onlineStatus", 0);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        waitUntil("the offline view", () -> tab.findViewById(R.id.onlineLayout).getVisibility() == View.GONE);
        // The offline view is found by its tag and is removed once the speaker is back, which the
        // null lookup at the end checks.
        View offline = tab.findViewWithTag("outlineView");
        assertEquals("设备未联网\n请检查WiFi网络是否可用后刷新重试", text(offline.findViewById(R.id.tips)));
        assertEquals("刷新", device.refreshButton.getTips());

        bell().addProperty("onlineStatus", 1);
        confirm(offline, R.id.refresh);
        // Lets the next 800 ms of the main looper's delayed work run before waiting for the online
        // layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitUntil("the controls", () -> tab.findViewById(R.id.onlineLayout).getVisibility() == View.VISIBLE);
        assertNull(tab.findViewWithTag("outlineView"));
    }

    @Test
    public void withNoSpeakerTheTabOffersBindingThenAPullFindsTheBoundSpeaker() throws Exception {
        open();
        // An orgId of 0 makes the server report no bound speaker, so the same offline view shows
        // its binding tips and the button opens the barcode dialog instead of refreshing.
        bell().addProperty("orgId", 0);
        click(main.getWindow().getDecorView(), R.id.refreshDeviceInfo);
        waitUntil("the offline view", () -> tab.findViewWithTag("outlineView") != null);
        View offline = tab.findViewWithTag("outlineView");
        assertEquals("找不到设备\n请绑定设备后下拉刷新", text(offline.findViewById(R.id.tips)));
        assertEquals("绑定设备", device.refreshButton.getTips());
        confirm(offline, R.id.refresh);
        assertTrue(device.barcodeDialog.isShowing());
        device.barcodeDialog.dismiss();

        // Binding is simulated by giving the bell a non-zero orgId again; the pull-to-refresh then
        // has to find it without any button.
        bell().addProperty("orgId", 101);
        ((SmartRefreshLayout) tab).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the controls", () -> tab.findViewById(R.id.onlineLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void showingTheTabWhileTheSpeakerIsOfflineRereadsIt() throws Exception {
        // Set before start() so the very first load sees the speaker offline.
        bell().addProperty("onlineStatus", 0);
        start();
        assertEquals(View.GONE, tab.findViewById(R.id.onlineLayout).getVisibility());
        bell().addProperty("onlineStatus", 1);
        // Reselecting the tab, with no broadcast or refresh, must be enough to fetch the speaker
        // again.
        tab(1);
        waitUntil("the controls", () -> tab.findViewById(R.id.onlineLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void inStoreAnnouncementsTurnOffAfterConfirmingAndOnAtOnce() throws Exception {
        open();
        SwitchButton in = tab.findViewById(R.id.inAudioSwitch);
        assertTrue(in.isChecked());
        // Turning the in-store switch off asks for confirmation, while turning it on goes straight
        // to a loading dialog; the server's switchStatus follows as 0 and then 1.
        click(tab, R.id.inAudioSwitchLayout);
        ConfirmActionDialog dialog = device.getConfirmDialog();
        assertEquals("关闭进店播报", text(dialog.titleView));
        confirm(dialog.contentView, R.id.confirm);
        waitUntil("in-store announcements off", () -> !in.isChecked() && !dialog.isShowing());
        assertEquals(0, bell().get("switchStatus").getAsInt());

        click(tab, R.id.inAudioSwitchLayout);
        assertEquals("正在开启进店播报", text(device.getLoadingDialog().tvText1));
        waitUntil("in-store announcements on", () -> in.isChecked() && !device.getLoadingDialog().isShowing());
        assertEquals(1, bell().get("switchStatus").getAsInt());
    }

    @Test
    public void leavingCustomerAnnouncementsTurnOnAtOnceAndOffAfterConfirming() throws Exception {
        open();
        SwitchButton out = tab.findViewById(R.id.outAudioSwitch);
        assertFalse(out.isChecked());
        // Leaving announcements start off, so the order is the reverse of the in-store test: on
        // goes straight through, off needs the confirm dialog, and outPlaySwitchStatus records
        // each.
        click(tab, R.id.outAudioSwitchLayout);
        assertEquals("正在开启离店播报", text(device.getLoadingDialog().tvText1));
        waitUntil("leaving announcements on", () -> out.isChecked() && !device.getLoadingDialog().isShowing());
        assertEquals(1, bell().get("outPlaySwitchStatus").getAsInt());

        click(tab, R.id.outAudioSwitchLayout);
        ConfirmActionDialog dialog = device.getConfirmDialog();
        assertEquals("关闭离店播报", text(dialog.titleView));
        confirm(dialog.contentView, R.id.confirm);
        waitUntil("leaving announcements off", () -> !out.isChecked() && !dialog.isShowing());
        assertEquals(0, bell().get("outPlaySwitchStatus").getAsInt());
    }

    @Test
    public void draggingTheVolumeToTheEndSetsTheLoudestLevel() throws Exception {
        open();
        AnProgressView level = tab.findViewById(R.id.audioLevel);
        // Progress 0.5 stands for level 3 and 1.0 for level 5, as this test and the next one
        // assert on the same view.
        assertEquals(0.5f, level.getProgress(), 0f);
        drag(level, 1f);
        // Waits on the app's cached device info rather than on the view, because the view already
        // moves during the drag.
        waitUntil("the cached volume", () -> DeviceInfoManager.INSTANCE.getDeviceInfo().getOpenBellInfo().getVolumeLevel() == 5);
        assertEquals(5, bell().get("volumeLevel").getAsInt());
        assertEquals(1f, level.getProgress(), 0f);
    }

    @Test
    public void aSettingTheSpeakerNeverCarriesOutRunsOutOfPollsAndTheVolumeGoesBack() throws Exception {
        open();
        // With the speaker offline the setting is not confirmed, so the app keeps polling for the
        // result.
        bell().addProperty("onlineStatus", 0);
        TestScheduler clock = new TestScheduler();
        // Replaces RxJava's computation scheduler with a TestScheduler, so poll delays pass only
        // when the test advances the clock; restoreClocks removes the hook.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        AnProgressView level = tab.findViewById(R.id.audioLevel);
        drag(level, 1f);
        waitUntil("the poll's end", () -> {
            // Each check moves virtual time by 2 s, so the polling runs to its end within a few
            // checks instead of in real time.
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            return "状态检测超时".equals(toast());
        });
        // The server counts the polls on the first operation record; after 11 of them the app
        // shows the timeout toast and puts the slider back to 0.5, while the server keeps level 3.
        assertEquals(11, operation().get("polls").getAsInt());
        assertEquals(0.5f, level.getProgress(), 0f);
        assertEquals(3, bell().get("volumeLevel").getAsInt());
    }

    @Test
    public void theIntervalIsChosenInItsDialog() throws Exception {
        open();
        assertEquals("20秒", text(tab.findViewById(R.id.intervalContent)));
        click(tab, R.id.intervalLayout);
        AudioIntervalDialog dialog = device.pendingDialog;
        assertTrue(dialog.isShowing());
        // Interval options are tagged with their seconds as an Integer; performClick returns true
        // only when a click listener ran, so the assert also checks that the option is wired.
        assertTrue(dialog.intervalLayout.findViewWithTag(60).performClick());
        confirm(dialog.contentView, R.id.confirm);
        waitUntil("the new interval", () -> "60秒".equals(text(tab.findViewById(R.id.intervalContent))));
        assertFalse(dialog.isShowing());
        assertEquals(60, bell().get("interval").getAsInt());
    }

    @Test
    public void aPromptIsPreviewedThenSetAndClosingItSendsNoCode() throws Exception {
        open();
        waitUntil("the prompts", () -> device.dingdongList != null);
        for (DingdongBean prompt : device.dingdongList) {
            // Each prompt URL is passed to playable before any preview, so the shadow media player
            // can accept it as a data source.
            playable(prompt.getUrl());
        }
        assertEquals("已关闭", text(tab.findViewById(R.id.dingdongContent)));
        DingdongPickerDialog picker = pick("DING1");
        // Picking a prompt previews it right away: the player is started on the first list entry's
        // URL, which is DING1's.
        ShadowMediaPlayer player = shadowOf(device.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(DataSource.toDataSource(device.dingdongList.get(0).getUrl()), player.getDataSource());
        confirm(picker.getContentView(), R.id.confirm);
        waitUntil("the prompt set", () -> "叮咚".equals(text(tab.findViewById(R.id.dingdongContent))));
        assertFalse(picker.isShowing());
        assertEquals("DING1", bell().get("promptCode").getAsString());

        // The "-1" entry closes the prompt; the server then stores an empty promptCode rather than
        // "-1".
        pick("-1");
        confirm(picker.getContentView(), R.id.confirm);
        waitUntil("the prompt closed", () -> "已关闭".equals(text(tab.findViewById(R.id.dingdongContent))));
        assertEquals("", bell().get("promptCode").getAsString());
    }

    @Test
    public void aPromptTheServerNoLongerHasIsRefused() throws Exception {
        open();
        waitUntil("the prompts", () -> device.dingdongList != null);
        // The prompt is removed from the server after the app has its list, so the picker still
        // offers DING1 and only the save is refused.
        server.state.getAsJsonArray("prompts").remove(0);
        DingdongPickerDialog picker = pick("DING1");
        confirm(picker.getContentView(), R.id.confirm);
        waitUntil("the refusal", () -> "提示音不存在".equals(toast()));
        assertFalse(picker.isShowing());
        assertEquals("已关闭", text(tab.findViewById(R.id.dingdongContent)));
    }

    @Test
    public void theCardShowsTheDefaultTextOrTheCurrentAndNextTimedOnes() throws Exception {
        open();
        assertEquals("默认", text(tab.findViewById(R.id.modeTips)));
        assertEquals("欢迎光临", text(tab.findViewById(R.id.defaultAudioContent)));

        // Turning on timerSwitch for the store moves the card from the default text to the timed
        // texts.
        server.state.getAsJsonArray("stores").get(0).getAsJsonObject().addProperty("timerSwitch", 1);
        // At 10:30 local time the current timed text is the 08:00 one and the next is the 12:00
        // one.
        clockAt(10, 30);
        click(main.getWindow().getDecorView(), R.id.refreshDeviceInfo);
        waitUntil("the timed texts", () -> "08:00".equals(text(tab.findViewById(R.id.fixedCurrentTime))));
        assertEquals("定时", text(tab.findViewById(R.id.modeTips)));
        assertEquals("早上好，欢迎光临", text(tab.findViewById(R.id.fixedCurrentContent)));
        assertEquals("12:00", text(tab.findViewById(R.id.fixedNextTime)));
        assertEquals("中午好，欢迎光临", text(tab.findViewById(R.id.fixedNextContent)));

        // After the day's last one, the next is the first of the next day.
        hourTick(20);
        assertEquals("18:00", text(tab.findViewById(R.id.fixedCurrentTime)));
        assertEquals("晚上好，欢迎光临", text(tab.findViewById(R.id.fixedCurrentContent)));
        assertEquals("08:00", text(tab.findViewById(R.id.fixedNextTime)));
    }

    /** Opens the prompt picker and taps the prompt with that code. */
    private DingdongPickerDialog pick(String code) {
        click(tab, R.id.dingDongLayout);
        DingdongPickerDialog picker = device.popupDialog;
        assertTrue(picker.isShowing());
        assertTrue(picker.getDingdongLayout().findViewWithTag(code).performClick());
        idle();
        return picker;
    }

    /** Drags the thumb from where it is to a point of the track (0..1) and lets go. */
    private static void drag(AnProgressView view, float to) {
        // Sends a down event at the thumb's current spot, one move halfway and an up event at the
        // target, 50 ms apart; on a 400 px track at progress 0.5 dragged to 1, the x values are
        // 200, 300 and 400, with y at the vertical middle.
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * view.getProgress();
        float x = view.getWidth() * to;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, (from + x) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y, 0));
        // Runs 200 ms of main-looper work so any delayed handling after the release takes place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Sets the local time of day (through the time zone). */
    private static void clockAt(int hour, int minute) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int now = utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE);
        // Takes the wanted minute of day minus the current UTC one and folds the difference into
        // -720..719 minutes, a valid fixed offset; at 02:10 UTC (130) for 10:30 (630): (630 - 130
        // + 720) mod 1440 - 720 = 500, a +08:20 zone. Seconds are left out, so local time is
        // hour:minute plus the current seconds.
        int offset = Math.floorMod(hour * 60 + minute - now + 720, 1440) - 720;
        // Sets the JVM default zone, which Calendar and other default-zone reads then use;
        // restoreClocks undoes it.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(offset * 60)));
    }

    /** The system's minute tick at the full hour. */
    private static void hourTick(int hour) {
        // Repeats when the UTC minute changed during an iteration, since the offset clockAt set is
        // then a minute off and the tick may have been handled at hour:01 instead of the full
        // hour.
        int minute;
        do {
            minute = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.MINUTE);
            clockAt(hour, 0);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            idle();
        } while (Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.MINUTE) != minute);
    }

    /**
     * The first bell in the server's state is the speaker this tab shows; tests write to it to
     * change what the server reports and read it to see what the app sent.
     */
    private static JsonObject bell() {
        return server.state.getAsJsonArray("bells").get(0).getAsJsonObject();
    }

    /**
     * The first record of the server's operations, where the poll count is read.
     */
    private static JsonObject operation() {
        return server.state.getAsJsonArray("operations").get(0).getAsJsonObject();
    }

    private void tab(int index) {
        AnTabbarView tabs = main.findViewById(R.id.tabbarView);
        // performClick returns true only if the tab button had a listener; idle() then lets the
        // switch take effect.
        assertTrue(tabs.getButtons().get(index).performClick());
        idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
