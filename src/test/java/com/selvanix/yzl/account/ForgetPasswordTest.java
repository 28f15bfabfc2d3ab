package com.selvanix.yzl.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.ForgetActivity;
import com.selvanix.yzl.activity.LoginActivity;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.view.AnTabLayout;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten password with an SMS code, from the password page's "forget". */
public class ForgetPasswordTest extends JobTest {

    private LoginActivity login;
    /**
     * Holds the request the login screen made when it opened the reset screen, so receiveResult
     * can deliver the answer under the same request code.
     */
    private ShadowActivity.IntentForResult opened;

    private ForgetActivity openFromThePasswordPage() throws Exception {
        login = (LoginActivity) startApp();
        // the tab row around the title takes the tap
        ((View) ((AnTabLayout) login.findViewById(R.id.anTabLayout)).tabViews.get(1).getParent()).performClick();
        click(login.passwordView, R.id.forget);
        opened = shadowOf(login).getNextStartedActivityForResult();
        return follow(login);
    }

    private static void fill(View root, String phone, String code, String password, String again) {
        type(root, R.id.phone, phone);
        type(root, R.id.verificationCode, code);
        type(root, R.id.password, password);
        type(root, R.id.passwords, again);
    }

    @Test
    public void resetsThePasswordAndTheNewOneLogsIn() throws Exception {
        ForgetActivity forget = openFromThePasswordPage();
        View root = forget.getWindow().getDecorView();
        type(root, R.id.phone, "13800000001");
        click(root, R.id.smsCodeLayout);
        waitUntil("the SMS code", () -> server.smsCodes.containsKey("13800000001"));
        fill(root, "13800000001", server.smsCodes.get("13800000001"), "654321", "654321");
        confirm(root, R.id.confirm);
        waitUntil("the reset", forget::isFinishing);
        assertEquals("密码重置成功", toast());
        // The reset sent for 13800000001 must have changed the stored password of store01.
        assertEquals("654321", server.account("store01").get("password").getAsString());

        // Delivers the reset screen's result to the login screen as a return would. The new
        // password must then get through a real login with a fresh captcha.
        shadowOf(login).receiveResult(opened.intent, shadowOf(forget).getResultCode(), shadowOf(forget).getResultIntent());
        type(login.passwordView, R.id.account, "store01");
        type(login.passwordView, R.id.password, "654321");
        // Reads the answer to the captcha issued under the key the login screen holds.
        type(login.passwordView, R.id.verificationCode, server.captchas.get(login.passwordView.captchaKey));
        confirm(login.passwordView, R.id.login);
        waitUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneLoginGoesBackToTheSmsPage() throws Exception {
        ForgetActivity forget = openFromThePasswordPage();
        ViewPager pages = login.findViewById(R.id.viewPager);
        // Opening from the password tab leaves page 1 selected. After the phone-login result, both
        // the pager and the tab row must be back at index 0.
        assertEquals(1, pages.getCurrentItem());
        click(forget.getWindow().getDecorView(), R.id.phoneLogin);
        assertTrue(forget.isFinishing());
        shadowOf(login).receiveResult(opened.intent, shadowOf(forget).getResultCode(), shadowOf(forget).getResultIntent());
        assertEquals(0, pages.getCurrentItem());
        assertEquals(0, ((AnTabLayout) login.findViewById(R.id.anTabLayout)).selectedIndex);
    }

    @Test
    public void checksTheFormInOrder() throws Exception {
        View root = openFromThePasswordPage().getWindow().getDecorView();
        // Each row breaks one rule of an otherwise valid form, and the toast must name that rule.
        // The second row leaves both password fields empty, yet expects only the new-password
        // message.
        String[][] cases = {
                // phone, code, new password, again: what the screen says
                {"", "1234", "654321", "654321", "手机号不能为空"},
                {"13800000001", "1234", "", "", "新密码不能为空"},
                {"13800000001", "1234", "65432", "65432", "请设置至少6位密码"},
                {"13800000001", "1234", "654321", "", "确认密码不能为空"},
                {"13800000001", "1234", "654321", "654322", "两次输入密码不一致"},
                {"13800000001", "", "654321", "654321", "验证码不能为空"},
        };
        for (String[] c : cases) {
            // Clears the last toast so a row whose submit shows no toast fails, instead of passing
            // on the previous row's text.
            ShadowToast.reset();
            fill(root, c[0], c[1], c[2], c[3]);
            confirm(root, R.id.confirm);
            assertEquals(c[4], toast());
        }
        // No row got through to the backend, so store01 still has the password that reset gave it.
        assertEquals("123456", server.account("store01").get("password").getAsString());
    }
}
