/*
 * Checks LoginManager's session expiry and logout by saving a user, then back-dating the login
 * timestamp in SpUtils so that check() sees a login of a chosen age. A login 49 hours old is
 * dropped and its authorization cleared, while one 47 hours old keeps the user's sign as the
 * authorization. Logout ends the session but leaves the WxUserInfo entry as it was.
 */
package com.selvanix.yzl.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvanix.yzl.AppTest;
import com.selvanix.yzl.entity.UserInfo;

import org.junit.Test;

import app.util.SpUtils;

/** A login lasts 48 hours from the moment it was saved. */
public class LoginManagerTest extends AppTest {

    /**
     * One hour in milliseconds: 3,600 seconds times 1,000.
     */
    private static final long HOUR = 3600_000L;

    private void loginAgo(long ms) {
        UserInfo user = new UserInfo();
        user.setUserSign("sign");
        assertTrue(LoginManager.INSTANCE.saveUser(user));
        // This overwrites the timestamp that saveUser wrote, so it must come after saveUser; with
        // ms = 49 * HOUR the login looks 176,400,000 ms old.
        SpUtils.putLong("LoginTimestamp", System.currentTimeMillis() - ms);
    }

    @Test
    public void aLoginOlderThan48HoursIsDropped() {
        loginAgo(49 * HOUR);
        LoginManager.INSTANCE.check();
        assertFalse(LoginManager.INSTANCE.isLogin());
        assertEquals("", LoginManager.INSTANCE.getAuthorization());
    }

    @Test
    public void aYoungerLoginStays() {
        loginAgo(47 * HOUR);
        LoginManager.INSTANCE.check();
        assertTrue(LoginManager.INSTANCE.isLogin());
        assertEquals("sign", LoginManager.INSTANCE.getAuthorization());
    }

    @Test
    public void logoutClearsTheSessionButKeepsTheWeChatUser() {
        SpUtils.putString("WxUserInfo", "{\"nickname\":\"n\"}");
        loginAgo(0);
        assertTrue(LoginManager.INSTANCE.logout());
        assertFalse(LoginManager.INSTANCE.isLogin());
        assertEquals("{\"nickname\":\"n\"}", SpUtils.getString("WxUserInfo"));
    }
}
