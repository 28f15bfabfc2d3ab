package com.selvanix.yzl.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.LoginActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

/**
 * WeChat login hands an authorisation request to the WeChat app, the host of the rest (the
 * app's entry screen passes the answer on as WECHAT_LOGIN_CALL_BACK, which nothing takes up; the
 * tree has no endpoint for it). The WeChat app here is an installed package that carries the
 * signature the WeChat SDK checks for.
 */
public class WeChatLoginTest extends JobTest {

    @Test
    public void asksWeChatToAuthoriseTheUser() throws Exception {
        LoginActivity login = (LoginActivity) startApp();
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(login.getPackageManager()).installPackage(weChat);

        click(login.getWindow().getDecorView(), R.id.loginByWechat);
        List<Intent> broadcasts = shadowOf(login.getApplication()).getBroadcastIntents();
        assertEquals("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER", broadcasts.get(0).getAction());
        assertEquals("weixin://registerapp?appid=YOUR_WECHAT_APP_ID", broadcasts.get(0).getStringExtra("_mmessage_content"));
        Intent request = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("weixin://sendreq?appid=YOUR_WECHAT_APP_ID", request.getStringExtra("_mmessage_content"));
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));
        assertEquals("yzl_login", request.getStringExtra("_wxapi_sendauth_req_state"));
    }
}
