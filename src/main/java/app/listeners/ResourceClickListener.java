/*
 * Click handler for one resource entry on the problem detail screen, branching on the resource
 * type. A "link" opens WebActivity with a fixed title extra and the resource URL. A "humanService"
 * opens a WeChat customer service chat through the shared WxApiHolder API, creating and
 * registering it on first use. It falls back to a QR code dialog when the API is null or reports
 * too low a support level. Any other type does nothing.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvanix.yzl.activity.ProblemDetailActivity;
import com.selvanix.yzl.activity.WebActivity;
import com.selvanix.yzl.entity.ProblemResultBean;

import app.ui.dialog.QrCodeDialog;
import app.util.WxApiHolder;
import kotlin.jvm.internal.Intrinsics;
import com.selvanix.yzl.network.Hosts;

public final class ResourceClickListener implements View.OnClickListener {
    public final ProblemResultBean.ResourceBean resource;
    public final ProblemDetailActivity activity;

    public ResourceClickListener(ProblemResultBean.ResourceBean resource, ProblemDetailActivity activity) {
        this.resource = resource;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        String resB = this.resource.getType();
        // areEqual accepts a null type, which matches neither branch.
        if (Intrinsics.areEqual(resB, "link")) {
            String urlB = resource.getUrl();
            Intent intent = new Intent(this.activity, WebActivity.class);
            intent.putExtra("title", "详情");
            intent.putExtra("url", urlB);
            this.activity.startActivity(intent);
        } else {
            if (Intrinsics.areEqual(resB, "humanService")) {
                Context context = this.activity;
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(context, "context");
                // The API object is cached in the static WxApiHolder.wxApi, so creation and
                // registerApp run once per process unless creation returns null.
                IWXAPI wxApi1 = WxApiHolder.wxApi;
                if (wxApi1 == null) {
                    wxApi1 = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
                    WxApiHolder.wxApi = wxApi1;
                    if (wxApi1 != null) {
                        wxApi1.registerApp("YOUR_WX_APP_ID");
                    }
                }

                boolean supportWxChat = false;
                IWXAPI wxApi2 = WxApiHolder.wxApi;
                // A null API counts as unsupported and leads to the QR dialog.
                if (wxApi2 != null ? wxApi2.getWXAppSupportAPI() >= 671090490 : false) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_WX_CORP_ID";// 企业ID
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; //客服URL
                    IWXAPI wxApi = WxApiHolder.wxApi;
                    if (wxApi != null) {
                        wxApi.sendReq(req);
                    }

                    // Set once the request is handed over, whether or not sendReq succeeds.
                    supportWxChat = true;
                }

                if (!supportWxChat) {
                    // The image URL goes through Hosts.of; the caption asks the user to save the
                    // picture and scan it in WeChat.
                    Dialog dialog = (Dialog)(new QrCodeDialog(this.activity, Hosts.of("https://cdn.example/image/ew.png"), "保存图片至相册，使用微信扫一扫"));
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }

        }
    }
}
