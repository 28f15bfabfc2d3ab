/*
 * Drives the Me tab's payment-announcement dialog under Robolectric and checks how notification
 * access, the per-store flag in SpUtils and the tab's status text change together. The static
 * helpers find the listener service declared in the manifest and write the secure setting that
 * marks it allowed, so each test can grant or withdraw access. comeBack then replays pause, stop
 * and resume so the dialog picks up that setting again. open, toggle and tips give the tests one
 * way to show the dialog, flip its switch past its delay and read its button label. howTo is
 * shared with VisitAlertTest to follow a dialog's setup link into an article.
 */
package com.selvanix.yzl.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.ContentActivity;
import com.selvanix.yzl.me.MeTabTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.ui.dialog.PaymentServiceDialog;
import app.util.SpUtils;

/** Payment announcements switched on and off from the Me tab. */
public class PaymentBroadcastTest extends MeTabTest {

    /** The store's payment-announcement flag (store 101 of the seed). */
    static final String FLAG = "PaymentBroadcastService_101";

    /** The notification listener the manifest declares, as the system finds it. */
    static ComponentName listener() {
        // The listener intent is limited to this package, so services from other packages cannot
        // count toward the size check below.
        Context app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0);
        // Exactly one listener must be found, so get(0) cannot silently pick one of several.
        assertEquals(1, found.size());
        // The permission is checked because the system binds a notification listener only when the
        // service requires it.
        assertEquals(android.Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, found.get(0).serviceInfo.permission);
        // The same component serves as the value written by notificationAccess and as the key for
        // the enabled-state lookup in the first test.
        return new ComponentName(app.getPackageName(), found.get(0).serviceInfo.name);
    }

    /** What the system's notification-access screen stores when the user allows (or denies) the listener. */
    static void notificationAccess(boolean allowed) {
        // The setting holds flattened component names. Because of the ternary, listener() and its
        // asserts run only when access is granted, and denying writes an empty string.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                allowed ? listener().flattenToString() : "");
    }

    /**
     * Needs openMe from MeTabTest to set me first. The cast assumes that tapping the
     * paymentBroadcast row makes this dialog the latest one shown.
     */
    private PaymentServiceDialog open() throws Exception {
        openMe();
        click(me.requireView(), R.id.paymentBroadcast);
        return (PaymentServiceDialog) ShadowDialog.getLatestDialog();
    }

    private static String tips(PaymentServiceDialog dialog) {
        // The label sits inside the confirm button's view, not in dialogView, so the lookup starts
        // there.
        return ((TextView) dialog.confirmButton.findViewById(R.id.tips)).getText().toString();
    }

    /** Taps the dialog's switch and lets its 800 ms pause pass. */
    private static void toggle(PaymentServiceDialog dialog) {
        // confirm taps the switch in dialogView. The main looper is then moved on 800 ms of fake
        // time, so the delayed toast, flag write and label change have all run before the caller
        // asserts.
        confirm(dialog.dialogView, R.id.confirm);
        ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Leaves the app for a system screen and comes back to it, as Android would (the steps an ActivityController takes). */
    private void comeBack() {
        // The hidden lifecycle methods are called by reflection, so only main is paused, stopped
        // and resumed, in the order Android uses when a system screen covers the app and is then
        // closed.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        // The boolean and String arguments must match the hidden signatures of performStop and
        // performResume, or ReflectionHelpers cannot find the methods.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performStop", from(boolean.class, false), from(String.class, "settings"));
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume", from(boolean.class, false), from(String.class, "back"));
        // idle runs work posted during the resume, so the dialog shows the new access state before
        // the caller reads it.
        idle();
    }

    @Test
    public void withNotificationAccessTheSwitchTurnsAnnouncementsOnAndOff() throws Exception {
        // Access is granted before the dialog opens, so the dialog starts in the allowed state.
        notificationAccess(true);
        PaymentServiceDialog dialog = open();
        assertTrue(dialog.isShowing());
        // Opening the dialog re-enables the listener so that the system binds it again.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, main.getPackageManager().getComponentEnabledSetting(listener()));
        assertEquals("(已打开)", text(dialog.dialogView, R.id.notificationEnableTips));
        assertEquals("开启播报", tips(dialog));

        toggle(dialog);
        assertEquals("收款播报已开启", toast());
        assertTrue(SpUtils.getBoolean(FLAG));
        assertEquals("关闭播报", tips(dialog));
        // The Me tab's status line has already changed while the dialog is still showing.
        assertEquals("已开启", text(me.requireView(), R.id.paymentBroadcastTips));

        // The second toggle undoes each change, which shows the switch flips the current flag
        // rather than always setting it.
        toggle(dialog);
        assertEquals("收款播报已关闭", toast());
        assertFalse(SpUtils.getBoolean(FLAG));
        assertEquals("未开启", text(me.requireView(), R.id.paymentBroadcastTips));
    }

    @Test
    public void notificationAccessIsAskedForFirstAndItsLossTurnsAnnouncementsOff() throws Exception {
        // No access is written here, so the dialog opens in the not-allowed state.
        PaymentServiceDialog dialog = open();
        assertEquals("(未打开)", text(dialog.dialogView, R.id.notificationEnableTips));
        // Without access, the switch refuses with a toast and leaves the flag false.
        toggle(dialog);
        assertEquals("请先打开通知使用权", toast());
        assertFalse(SpUtils.getBoolean(FLAG));

        // The settings link starts the system's notification-listener settings screen. The test
        // then grants access itself, as a user would there, and comes back.
        click(dialog.dialogView, R.id.notificationSetting);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        notificationAccess(true);
        comeBack();
        assertEquals("(已打开)", text(dialog.dialogView, R.id.notificationEnableTips));
        toggle(dialog);
        assertTrue(SpUtils.getBoolean(FLAG));

        // Withdrawing access while the flag is on, then resuming, clears the flag, the button
        // label and the Me tab status, so announcements do not stay on without access.
        notificationAccess(false);
        comeBack();
        assertEquals("(未打开)", text(dialog.dialogView, R.id.notificationEnableTips));
        assertEquals("开启播报", tips(dialog));
        assertFalse(SpUtils.getBoolean(FLAG));
        assertEquals("未开启", text(me.requireView(), R.id.paymentBroadcastTips));
    }

    @Test
    public void theWeChatAndAlipayButtonsOpenTheirAppsSettingsOnceInstalled() throws Exception {
        // At first neither payment app is installed in Robolectric's package manager, so both
        // buttons only show a toast.
        PaymentServiceDialog dialog = open();
        click(dialog.dialogView, R.id.wechatSetting);
        assertEquals("请先安装微信", toast());
        click(dialog.dialogView, R.id.alipaySetting);
        assertEquals("请先安装支付宝", toast());

        // Each package also gets an ApplicationInfo with the same package name, so lookups through
        // the shadow package manager find a complete entry.
        for (String name : new String[] {"com.tencent.mm", "com.eg.android.AlipayGphone"}) {
            PackageInfo app = new PackageInfo();
            app.packageName = name;
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = name;
            shadowOf(main.getPackageManager()).installPackage(app);
        }
        click(dialog.dialogView, R.id.wechatSetting);
        // Once the app is installed, each button starts an activity whose data is a package: URI
        // naming that app.
        assertEquals("package:com.tencent.mm", shadowOf(main).getNextStartedActivity().getDataString());
        click(dialog.dialogView, R.id.alipaySetting);
        assertEquals("package:com.eg.android.AlipayGphone", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void theHowToLinkOpensThePaymentSetupArticle() throws Exception {
        PaymentServiceDialog dialog = open();
        // The first heading identifies which article the link opened.
        assertEquals("开启通知使用权", howTo(main, dialog.dialogView));
    }

    /** Taps a dialog's "查看设置方法" link; returns the first heading of the article it opens. */
    static String howTo(Activity main, View dialog) throws Exception {
        TextView tips = dialog.findViewById(R.id.tips);
        Spanned text = (Spanned) tips.getText();
        // Takes the first ClickableSpan in the tips text. The next assertion checks that this span
        // covers exactly the link words, so a different first span fails here instead of opening
        // some other page.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("查看设置方法", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // Calling onClick directly runs the span's action without having to hit-test a touch on
        // the text.
        link.onClick(tips);
        // follow returns the ContentActivity started from main. Its contents load asynchronously,
        // so the wait must finish before the first title is read.
        ContentActivity article = follow(main);
        waitUntil("the article", () -> article.adapter.contents != null && !article.adapter.contents.isEmpty());
        return article.adapter.contents.get(0).getTitle();
    }
}
