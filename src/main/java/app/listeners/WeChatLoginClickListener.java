/*
 * Starts a WeChat login from the login screen by sending an authorization request for user info.
 * The API object is created and registered on first use and kept in WxApiHolder.wxApi.
 * WithdrawClickListener also reads and fills that field, so whichever listener runs first sets it
 * up.
 */
package app.listeners;

import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvanix.yzl.activity.LoginActivity;
import app.util.WxApiHolder;

public final class WeChatLoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public WeChatLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (WxApiHolder.wxApi == null) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
            WxApiHolder.wxApi = iwxapi;
            if (iwxapi != null) {
                iwxapi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }
        IWXAPI api = WxApiHolder.wxApi;
        if (api != null) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat echoes the state value back, which marks this reply as a login, distinct from
            // the withdraw flow's state.
            req.state = "yzl_login";
            api.sendReq(req);
        }
    }
}
