package com.selvanix.yzl.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.LoginActivity;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.manager.LoginManager;

import org.junit.Test;

import app.util.SpUtils;

/** Log in with account, password and picture captcha. */
public class PasswordLoginTest extends com.selvanix.yzl.JobTest {

    @Test
    public void logsInWithTheCaptchaTheServerDrew() throws Exception {
        LoginActivity login = (LoginActivity) startApp();
        // Turning remember on before logging in is what the remembered account and password
        // asserted at the end depend on.
        click(login.passwordView, R.id.remember);
        waitUntil("the captcha", () -> server.lastCaptchaKey != null);
        assertEquals(server.lastCaptchaKey, login.passwordView.captchaKey);

        type(login.passwordView, R.id.account, "store01");
        type(login.passwordView, R.id.password, "123456");
        type(login.passwordView, R.id.verificationCode, server.captchas.get(server.lastCaptchaKey));
        confirm(login.passwordView, R.id.login);

        waitUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNotNull(LoginManager.INSTANCE.getUser());
        assertEquals(101, LoginManager.INSTANCE.getUser().getOrgId());
        assertEquals("store01", SpUtils.getString("RememberAccount"));
        assertEquals("123456", SpUtils.getString("RememberPassword"));
    }
}
