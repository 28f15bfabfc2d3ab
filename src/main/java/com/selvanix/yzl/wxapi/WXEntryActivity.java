package com.selvanix.yzl.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selvanix.yzl.entity.MessageEvent;
import com.selvanix.yzl.entity.MessageEventAction;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import app.util.WxApiHolder;

/**
 * WeChat's SDK starts this screen with WeChat's answer; it passes the answer on as an event and
 * finishes.
 */
public final class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        IWXAPI api = WxApiHolder.wxApi;
        if (api != null) {
            api.handleIntent(intent, this);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancel or a refusal stops the withdraw button's spinner; an answer to an
        // authorisation request goes to the screen that asked, told apart by its state.
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL
                || resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            EventBus.getDefault().post(new MessageEvent(MessageEventAction.WECHAT_CALL_BACK_N2));
        } else if (resp instanceof SendAuth.Resp) {
            String state = ((SendAuth.Resp) resp).state;
            if ("yzl_request_login_info_and_withdraw".equals(state)) {
                EventBus.getDefault().post(new MessageEvent(MessageEventAction.WECHAT_WITHDRAW_LOGIN_CALL_BACK, resp));
            } else if ("yzl_login".equals(state)) {
                EventBus.getDefault().post(new MessageEvent(MessageEventAction.WECHAT_LOGIN_CALL_BACK, resp));
            }
        }
    }
}
