/*
 * Handles the withdraw button. A store without a positive business licence image id gets a dialog
 * asking the user to complete the store information. Otherwise the selected amount is checked
 * against the available balance, a statistics event is sent and the button is marked checked. A
 * WeChat authorization request is then sent to carry the withdrawal on. The WeChat API object is
 * shared through WxApiHolder with the login listener.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.CashWithdrawActivity;
import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.entity.ScoreInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.view.AnConfirmButton;
import app.ui.dialog.ConfirmActionDialog;
import app.util.WxApiHolder;

public final class WithdrawClickListener implements View.OnClickListener {
    public final CashWithdrawActivity activity;

    public WithdrawClickListener(CashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DeviceInfoBean deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
        DeviceInfoBean.StoreBean store = deviceInfo == null ? null : deviceInfo.getStore();
        Integer businessLicenseImgId = store == null ? null : store.getBusinessLicenseImgId();
        // A missing device info, store or licence id all become 0 and take the dialog branch.
        int licenseImgId = businessLicenseImgId == null ? 0 : businessLicenseImgId;

        // Withdrawing requires a business licence on the store profile.
        if (licenseImgId > 0) {
            ScoreInfoBean scoreInfo = activity.scoreInfo;
            if (scoreInfo != null) {
                // A selectedIndex past the end of amounts gives an amount of 0, which always
                // passes the balance check.
                int selectedAmount = activity.selectedIndex < activity.amounts.size()
                        ? ((Number) activity.amounts.get(activity.selectedIndex)).intValue()
                        : 0;
                Double realAmount = scoreInfo.getRealAmount();
                Float available = realAmount == null ? null : (float) realAmount.doubleValue();
                // The balance is truncated to an int before comparing, and a null real amount
                // counts as 0. So a real amount of 29.99 with 30 selected shows the
                // insufficient-balance toast and stops. With no scoreInfo the check is skipped
                // entirely.
                if (selectedAmount > (available == null ? 0 : (int) available.floatValue())) {
                    Toast.makeText(activity, "可提现金额不足", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            StatService.onEvent(Application.appContext, "A083", "");

            AnConfirmButton button = (AnConfirmButton) activity.findViewById(R.id.withdraw);
            button.setChecked(true, Boolean.TRUE);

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
                // This state marks the WeChat reply as part of the withdraw flow rather than a
                // plain login.
                req.state = "yzl_request_login_info_and_withdraw";
                api.sendReq(req);
            }
        } else {
            ConfirmActionDialog dialog = new ConfirmActionDialog(activity, null, null, 6);
            dialog.setTitle("提示");
            dialog.setTips("去设置");
            dialog.setContent("请补充完整门店信息", null);
            // The callback is handed the dialog itself, and the dialog is shown only if it is not
            // already showing.
            dialog.callback = new StoreInfoDialogCallback(dialog);

            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
