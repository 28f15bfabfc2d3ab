/*
 * Covers both routes to the login screen: the store info screen's logout button, and the server
 * refusing an expired session. Both routes end in confirmAndExpectLogin. It confirms the latest
 * dialog and lets a second of main-looper time pass. It then checks that login opens as a fresh
 * task and that the stored login is gone.
 */
package com.selvanix.yzl.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.LoginActivity;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.activity.StoreInfoActivity;
import com.selvanix.yzl.manager.LoginManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.ConfirmActionDialog;

/** Logging out from the store info screen, and the logout a server's expiry forces. */
public class LogoutTest extends JobTest {

    /** Confirms the confirm dialog shown last; it ends at the login screen with a fresh task. */
    private static void confirmAndExpectLogin(android.app.Activity from) throws Exception {
        ConfirmActionDialog dialog = (ConfirmActionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        confirm(dialog.contentView, R.id.confirm);
        // idleFor advances the paused looper's clock, so work posted with a delay of up to one
        // second after the confirm also runs. A plain idle would run only work that is already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK together with NEW_TASK drops every activity in the task, so back cannot
        // return to a logged-in screen. The flags must match exactly.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertFalse(LoginManager.INSTANCE.isLogin());
    }

    @Test
    public void logsOutFromTheStoreInfoScreen() throws Exception {
        logIn("store01", "123456");
        MainActivity main = (MainActivity) startApp();
        TextView store = main.findViewById(R.id.storeName);
        waitUntil("the store in the header", () -> "示例便利店".equals(store.getText().toString()));
        click(main.getWindow().getDecorView(), R.id.header);
        StoreInfoActivity info = follow(main);
        click(info.getWindow().getDecorView(), R.id.logout);
        assertEquals("是否退出登录", ((ConfirmActionDialog) ShadowDialog.getLatestDialog()).contentTextView.getText().toString());
        confirmAndExpectLogin(info);
    }

    @Test
    public void anExpiredSessionAsksToLogInAgain() throws Exception {
        logIn("store01", "123456");
        server.expireSessions();
        MainActivity main = (MainActivity) startApp();
        waitUntil("the logout dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmActionDialog);
        ConfirmActionDialog dialog = (ConfirmActionDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录已过期，请重新登录", dialog.contentTextView.getText().toString());
        confirmAndExpectLogin(main);
    }
}
