/*
 * Drives the SMS login screen as a user would, through the phone and code fields and buttons of
 * LoginActivity's smsView, with the server's smsCodes map supplying the code it issued. The shared
 * askForTheCode helper has to run before login is confirmed, because it is what fills in the code
 * field. The tests then check where the app goes next and what LoginManager holds. The validation
 * cases all run on one activity in sequence, so each one clears the toast before its step.
 */
package com.selvanix.yzl.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.LoginActivity;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.activity.RegisterActivity;
import com.selvanix.yzl.manager.LoginManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and SMS code; a phone with no account goes on to registration. */
public class SmsLoginTest extends JobTest {

    /**
     * Waits until the server has recorded a code for this exact phone before reading it. While the
     * request is still in flight, smsCodes.get would give no code to type.
     */
    private static void askForTheCode(LoginActivity login, String phone) throws InterruptedException {
        type(login.smsView, R.id.phone, phone);
        click(login.smsView, R.id.smsCodeLayout);
        waitUntil("the SMS code", () -> server.smsCodes.containsKey(phone));
        type(login.smsView, R.id.code, server.smsCodes.get(phone));
    }

    @Test
    public void logsInWithTheCodeTheServerSent() throws Exception {
        LoginActivity login = (LoginActivity) startApp();
        askForTheCode(login, "13800000001");
        TextView countdown = login.smsView.findViewById(R.id.smsCodeTips);
        // The tips view reads "60 s" once the code request has gone through and the countdown has
        // started.
        waitUntil("the countdown", () -> "60 s".equals(countdown.getText().toString()));

        confirm(login.smsView, R.id.login);
        waitUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Org 101 belongs to the account behind 13800000001 in the server's data, so the stored
        // user shows that this account logged in.
        assertEquals(101, LoginManager.INSTANCE.getUser().getOrgId());
    }

    @Test
    public void aPhoneWithNoAccountGoesOnToRegistration() throws Exception {
        LoginActivity login = (LoginActivity) startApp();
        askForTheCode(login, "13900000009");
        confirm(login.smsView, R.id.login);
        // An unregistered phone leads first to a location-permission request. The test waits for
        // it, checks the not-registered toast, then grants the permission before following on.
        waitUntil("the location permission", () -> shadowOf(login).getLastRequestedPermission() != null);
        assertEquals("当前手机号暂未注册，请先注册再登录", toast());
        allow(login);

        // The register screen comes prefilled with the phone that had no account, and no user is
        // stored.
        RegisterActivity register = follow(login);
        assertEquals("13900000009", ((TextView) register.findViewById(R.id.phone)).getText().toString());
        assertNull(LoginManager.INSTANCE.getUser());
    }

    @Test
    public void checksThePhoneAndTheCode() throws Exception {
        LoginActivity login = (LoginActivity) startApp();
        // Each row holds the phone, the code, which button to press, and the expected toast. For
        // example, "1380000000" has ten digits and is refused for its length before any code is
        // sent.
        String[][] cases = {
                // field values, the button, what the page says
                {"", "", "sms", "手机号码不能为空"},
                {"1380000000", "", "sms", "手机号长度不正确"},
                {"", "123456", "login", "手机号码不能为空"},
                {"1380000", "123456", "login", "手机号长度不正确"},
                {"13800000001", "", "login", "验证码不能为空"},
        };
        for (String[] c : cases) {
            // Clearing the toasts makes toast() return only this case's message, not one left over
            // from an earlier case.
            ShadowToast.reset();
            type(login.smsView, R.id.phone, c[0]);
            type(login.smsView, R.id.code, c[1]);
            if (c[2].equals("sms")) {
                click(login.smsView, R.id.smsCodeLayout);
            } else {
                confirm(login.smsView, R.id.login);
            }
            // The failure message names the phone/code pair, so a failing case can be identified.
            assertEquals(c[0] + "/" + c[1], c[3], toast());
        }
        // None of the refused cases reached the server for a code or left the login screen.
        assertTrue(server.smsCodes.isEmpty());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
