/*
 * Tests cash withdrawal from the Ad tab to the store owner's WeChat. The withdraw button first
 * asks WeChat for authorisation. The answer helper hands a SendAuth.Resp back through the SDK's
 * MMessageActV2, as if the WeChat package had sent it. An approved code from
 * WeChatStandIn.authorize makes the screen open a WithdrawDialog that carries the account's
 * openId. The dialog then needs an SMS code for the store's phone before the server records the
 * withdrawal in server.state's withdrawals. Each failure along the way, from a missing licence to
 * a refused code or the monthly limit, is checked by its toast and by the button's checked state.
 */
package com.selvanix.yzl.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.StoreInfoActivity;
import com.selvanix.yzl.view.AnConfirmButton;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Instant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.ConfirmActionDialog;
import app.ui.dialog.WithdrawDialog;
import standin.WeChatStandIn;

/** Withdraw coins as cash to the store owner's WeChat. */
public class CashWithdrawTest extends AdTabTest {

    /**
     * The WeChat account id that the approved authorisation should carry into the dialog and on
     * into the withdrawal record.
     */
    private static final String OPENID = "oWx7Kz0store01";
    /**
     * The store's contact phone, which the dialog shows and the SMS code is issued for.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void withdrawsTenYuanToWeChat() throws Exception {
        openWithdrawal();
        assertEquals("每月提现次数：3", text(cash.getWindow().getDecorView(), R.id.withdrawTimes));
        // The 3560-coin balance shows as ￥35 available.
        assertEquals("￥35", text(cash.getWindow().getDecorView(), R.id.cash));
        WithdrawDialog dialog = authorised();
        assertEquals(OPENID, dialog.openId);
        // The first amount chip is ￥10.
        assertEquals("￥10", text(dialog.rootView, R.id.cash));
        assertEquals(PHONE, text(dialog.rootView, R.id.phone));

        click(dialog.rootView.findViewById(R.id.getSmsCode), R.id.smsCodeLayout);
        waitUntil("the SMS code", () -> server.smsCodes.containsKey(PHONE));
        dialog.codeInput.setText(server.smsCodes.get(PHONE));
        confirm(dialog.rootView, R.id.confirm);
        waitUntil("the withdrawal", () -> "提现申请成功".equals(toast()));
        assertFalse(dialog.isShowing());
        JsonArray withdrawals = server.state.getAsJsonArray("withdrawals");
        // The new withdrawal is appended last, with the openid as its account and 10 as its
        // amount.
        JsonObject made = withdrawals.get(withdrawals.size() - 1).getAsJsonObject();
        assertEquals(OPENID, made.get("account").getAsString());
        assertEquals("10", made.get("exchangeAmount").getAsString());
        assertEquals("{\"appId\":\"WECHAT_APP_ID\"}", made.get("info").getAsString());
        // The balance is read again after the withdrawal: 35 - 10 = 25.
        waitUntil("the balance read again", () -> "￥25".equals(text(cash.getWindow().getDecorView(), R.id.cash)));
    }

    @Test
    public void aStoreWithoutItsLicenceIsSentToTheStoreProfile() throws Exception {
        // Unlike openWithdrawal, this sets no businessLicenseImgId, so the store has no licence on
        // file.
        joined();
        openAdTab();
        withdrawScreen();
        confirm(cash.getWindow().getDecorView(), R.id.withdraw);
        ConfirmActionDialog prompt = (ConfirmActionDialog) ShadowDialog.getLatestDialog();
        assertEquals("请补充完整门店信息", prompt.contentTextView.getText().toString());
        confirm(prompt.contentView, R.id.confirm);
        // Confirming the prompt opens the store profile screen.
        assertTrue(follow(cash) instanceof StoreInfoActivity);
    }

    @Test
    public void anAmountOverTheBalanceIsRefused() throws Exception {
        openWithdrawal();
        ViewGroup chips = cash.findViewById(R.id.cashSizeLayout);
        // The fourth chip asks for more than the ￥35 balance. It is refused before WeChat is
        // asked, and the button is left unchecked.
        assertTrue(chips.getChildAt(3).performClick());
        confirm(cash.getWindow().getDecorView(), R.id.withdraw);
        assertEquals("可提现金额不足", toast());
        assertFalse(withdrawButton().checked);

        assertTrue(chips.getChildAt(2).performClick());
        confirm(cash.getWindow().getDecorView(), R.id.withdraw);
        // The ￥30 chip fits within the balance, so the button stays checked while the
        // authorisation is pending.
        assertTrue("waiting for WeChat", withdrawButton().checked);
        approve(WeChatStandIn.authorize(server, OPENID));
        waitUntil("the dialog", () -> cash.dialog != null);
        assertEquals("￥30", text(cash.dialog.rootView, R.id.cash));
    }

    @Test
    public void cancellingInWeChatStopsTheButton() throws Exception {
        openWithdrawal();
        confirm(cash.getWindow().getDecorView(), R.id.withdraw);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A user cancel ends the wait with no dialog.
        answer(resp);
        assertFalse(withdrawButton().checked);
        assertNull(cash.dialog);
    }

    @Test
    public void aCodeWeChatDidNotIssueIsRefused() throws Exception {
        openWithdrawal();
        confirm(cash.getWindow().getDecorView(), R.id.withdraw);
        // A code that WeChatStandIn.authorize never issued is refused, so no dialog opens.
        approve("0123456789abcdef");
        waitUntil("the refusal", () -> "微信授权失败".equals(toast()));
        assertFalse(withdrawButton().checked);
        assertNull(cash.dialog);
    }

    @Test
    public void theDialogNeedsACodeAndAWeChatAccount() throws Exception {
        openWithdrawal();
        WithdrawDialog dialog = authorised();
        // Confirming with an empty code is refused before anything is sent.
        confirm(dialog.rootView, R.id.confirm);
        assertEquals("验证码不能为空", toast());

        // The screen's answer when WeChat's user info names no account.
        cash.viewModel.sendMessage(1083, "", null);
        // Idling lets the screen handle the message before the earlier dialog is closed and
        // cash.dialog is filled in.
        idle();
        dialog.dismiss();
        cash.dialog.codeInput.setText("123456");
        confirm(cash.dialog.rootView, R.id.confirm);
        // Without an account, the withdrawal is refused and the server still holds only its two
        // starting records.
        assertEquals("微信未授权", toast());
        assertEquals(2, server.state.getAsJsonArray("withdrawals").size());
    }

    @Test
    public void aStoreWithoutAPhoneCannotWithdraw() throws Exception {
        // An empty addressContact leaves the store with no phone for the dialog.
        server.state.getAsJsonArray("stores").get(0).getAsJsonObject().addProperty("addressContact", "");
        openWithdrawal();
        WithdrawDialog dialog = authorised();
        dialog.codeInput.setText("123456");
        confirm(dialog.rootView, R.id.confirm);
        assertEquals("绑定手机错误，请联系客服人员", toast());
    }

    @Test
    public void theServerKeepsTheMonthlyLimit() throws Exception {
        // A limit of one withdrawal a month, with the earlier record dated now, means this month's
        // one withdrawal is already used.
        server.state.getAsJsonObject("withdrawalConfig").addProperty("withdrawalMonthQty", 1);
        JsonObject earlier = server.state.getAsJsonArray("withdrawals").get(0).getAsJsonObject();
        earlier.addProperty("createTime", Instant.now().getEpochSecond());
        openWithdrawal();
        assertEquals("每月提现次数：1", text(cash.getWindow().getDecorView(), R.id.withdrawTimes));
        WithdrawDialog dialog = authorised();
        dialog.codeInput.setText(server.issueSms(PHONE));
        confirm(dialog.rootView, R.id.confirm);
        waitUntil("the refusal", () -> "本月提现次数已用完".equals(toast()));
        // The refusal comes from the server: the dialog stays open, its confirm button is reset,
        // and no record is added.
        assertTrue(dialog.isShowing());
        assertFalse(dialog.confirmButton.checked);
        assertEquals(2, server.state.getAsJsonArray("withdrawals").size());
    }

    /** Taps "立即提现" for the first amount and approves in WeChat: the withdrawal dialog. */
    private WithdrawDialog authorised() throws Exception {
        confirm(cash.getWindow().getDecorView(), R.id.withdraw);
        approve(WeChatStandIn.authorize(server, OPENID));
        // The dialog appears only after the approved answer has been handled.
        waitUntil("the dialog", () -> cash.dialog != null && cash.dialog.isShowing());
        return cash.dialog;
    }

    /** The user approves in WeChat: WeChat's answer carries the code it issued. */
    private void approve(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK together with the code is what makes the answer an approval.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        answer(resp);
    }

    /** WeChat starts the app's entry screen with its answer, as the SDK's MMessageActV2 builds it. */
    private void answer(SendAuth.Resp resp) throws Exception {
        resp.state = "yzl_request_login_info_and_withdraw";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token marks the bundle as a message that MMessageActV2 and the app's entry screen
        // accept.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = cash.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // The wrapper reports the WeChat package name, so the message appears to come from WeChat.
        MMessageActV2.send(new ContextWrapper(cash) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The entry screen started by the send passes the answer on and is already finishing.
        assertTrue(follow(cash).isFinishing());
    }

    private AnConfirmButton withdrawButton() {
        return cash.findViewById(R.id.withdraw);
    }
}
