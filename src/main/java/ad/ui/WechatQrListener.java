/*
 * Lets the profile fragment reach customer service through WeChat. After logging a statistics
 * event, it creates and registers the shared IWXAPI in WxApiHolder on first use. It then opens a
 * customer service chat when the installed WeChat reports a high enough API level, and otherwise
 * shows a dialog with the given QR code and a save-and-scan hint.
 */
package ad.ui;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;

import kotlin.jvm.internal.Intrinsics;

public final class
WechatQrListener implements android.view.View.OnClickListener {
    public final MeFragment meFragment;
    public final String wechatQrCode;

    public WechatQrListener(MeFragment meFragment, String wechatQrCode) {
        this.meFragment = meFragment;
        this.wechatQrCode = wechatQrCode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        MeFragment meFragment = this.meFragment;
        String wechatQrCode = this.wechatQrCode;
        Intrinsics.checkNotNullParameter(meFragment, "this$0");
        Intrinsics.checkNotNullParameter(wechatQrCode, "$wechatQrCode");
        Context appContext = Application.appContext;
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        StatService.onEvent(appContext, "A094", "");
        // With no context, because the fragment is detached, only the event is logged.
        Context context = meFragment.getContext();
        if (context != null) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            // The API object is created and registered once, then shared through WxApiHolder
            // across clicks.
            if (app.util.WxApiHolder.wxApi == null) {
                com.tencent.mm.opensdk.openapi.IWXAPI createWXAPI = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                app.util.WxApiHolder.wxApi = createWXAPI;
                if (createWXAPI != null) {
                    createWXAPI.registerApp("YOUR_WECHAT_APP_ID");
                }
            }
            com.tencent.mm.opensdk.openapi.IWXAPI iwxapi = app.util.WxApiHolder.wxApi;
            // open the customer service chat if the installed WeChat supports it, else show the QR code
            boolean z = (iwxapi == null ? -1 : iwxapi.getWXAppSupportAPI()) >= 671090490;
            if (z) {
                com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat.Req req = new com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat.Req();
                req.corpId = "YOUR_CORP_ID";
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                com.tencent.mm.opensdk.openapi.IWXAPI iwxapi2 = app.util.WxApiHolder.wxApi;
                if (iwxapi2 != null) {
                    iwxapi2.sendReq(req);
                }
            }
            if (!z) {
                // The hint asks the user to save the image to the photo album and scan it with
                // WeChat.
                new app.ui.dialog.QrCodeDialog(context, wechatQrCode, "保存图片至相册，使用微信扫一扫").show();
            }
        }
    }
}
