/*
 * Checks where a tap on a notification leads when NotificationRouteActivity receives
 * targetPage=main. It returns to a running main screen, opens a fresh main screen when logged in,
 * or takes the startup path when logged out. route() builds and sets up the routing activity with
 * a given intent. tapOnMain() builds the intent a tap would carry. notifications() lists what the
 * notification manager has posted. Follow-on screens are read from Robolectric's record of started
 * activities.
 */
package com.selvanix.yzl.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.LoginActivity;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.activity.NotificationRouteActivity;
import com.selvanix.yzl.activity.StartupActivity;
import com.selvanix.yzl.view.AnTabbarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.NotificationSettingDialog;
import app.util.SpUtils;

/** Opening the app from a notification (NotificationRouteActivity, targetPage=main). */
public class NotificationRouteTest extends JobTest {

    private static Activity route(Intent intent) {
        // setup() runs the activity through create, start and resume, so the routing decision has
        // been made by the time it returns.
        return Robolectric.buildActivity(NotificationRouteActivity.class, intent).setup().get();
    }

    private static Intent tapOnMain() {
        return new Intent(RuntimeEnvironment.getApplication(), NotificationRouteActivity.class).putExtra("targetPage", "main");
    }

    @Test
    public void aVisitNoticeLeadsBackToTheRunningMainScreen() throws Exception {
        logIn("store01", "123456");
        MainActivity main = (MainActivity) startApp();
        waitUntil("the header", () -> "示例便利店".equals(text(main, R.id.storeName)));
        AnTabbarView tabs = main.findViewById(R.id.tabbarView);
        tabs.getButtons().get(3).performClick();
        // Confirms the notification settings dialog from the Me tab before the server sends any
        // notice.
        click(main.getWindow().getDecorView(), R.id.notificationSetting);
        confirm(((NotificationSettingDialog) ShadowDialog.getLatestDialog()).rootView, R.id.confirm);
        // The wait needs the server's notice call for speaker B10000001 to return 1 and the app to
        // have posted a notification.
        waitUntil("the notice", () -> server.socket.notice("B10000001", "visit", "有顾客进店") == 1 && !notifications().isEmpty());
        Notification notice = notifications().get(0);
        assertEquals("有顾客进店", notice.extras.getString(Notification.EXTRA_TEXT));

        // Feeds the intent saved in the notification's PendingIntent to a new routing activity, as
        // a tap would. With the main screen running, it finishes without starting anything.
        Activity route = route(shadowOf(notice.contentIntent).getSavedIntent());
        assertTrue(route.isFinishing());
        assertNull(shadowOf(route).getNextStartedActivity());
    }

    @Test
    public void loggedInWithTheAppClosedItOpensTheMainScreen() throws Exception {
        logIn("store01", "123456");
        Activity route = route(tapOnMain());
        Intent next = shadowOf(route).peekNextStartedActivity();
        // The main screen starts in a new task that clears the old one, so the routing screen is
        // not left beneath it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        MainActivity main = follow(route);
        waitUntil("the header", () -> "示例便利店".equals(text(main, R.id.storeName)));
    }

    @Test
    public void loggedOutItStartsTheAppUnlessTheLoginScreenIsOpen() throws Exception {
        // Marks the privacy agreement and the guide as done, so startup goes straight to the login
        // screen.
        SpUtils.putBoolean("IsAgreePrivacyAgreement", true);
        SpUtils.putBoolean("IsGuideOpened", true);
        Activity route = route(tapOnMain());
        assertTrue(route.isFinishing());
        StartupActivity startup = follow(route);
        assertEquals(LoginActivity.class, follow(startup).getClass());

        // A second tap while the login screen is open starts nothing.
        assertNull(shadowOf(route(tapOnMain())).getNextStartedActivity());
    }

    private static java.util.List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }
}
