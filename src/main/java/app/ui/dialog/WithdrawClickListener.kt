/*
 * Handles the withdraw confirm tap. It checks that the bound store has a contact phone, that a
 * verification code was entered and that WeChat is authorised, stopping with a toast at the first
 * failure. It then writes the code, payment type and amount back into the dialog's fields and
 * sends a withdraw request for the user's orgId. The result is subscribed after an 800 ms delay
 * and goes to WithdrawSuccessConsumer or WithdrawErrorConsumer.
 */
package app.ui.dialog

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.baidu.mobstat.StatService
import com.selvanix.yzl.Application
import com.selvanix.yzl.manager.DeviceInfoManager
import com.selvanix.yzl.manager.LoginManager
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import java.util.concurrent.TimeUnit

class WithdrawClickListener(val owner: WithdrawDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val amount = owner.amount

        val storeBean = DeviceInfoManager.INSTANCE.getDeviceInfo()?.store
        val addressContact = storeBean?.addressContact ?: ""
        // The contact comes from the cached device info's store, and a missing store counts as
        // empty.
        if (TextUtils.isEmpty(addressContact)) {
            Toast.makeText(owner.context, "绑定手机错误，请联系客服人员", Toast.LENGTH_SHORT).show()
            return
        }
        val code = owner.codeInput?.text?.toString() ?: ""
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(owner.context, "验证码不能为空", Toast.LENGTH_SHORT).show()
            return
        }

        // TextUtils.isEmpty is true for both null and "", so openId is non-null and non-empty past
        // this check.
        if (TextUtils.isEmpty(owner.openId)) {
            Toast.makeText(owner.context, "微信未授权", Toast.LENGTH_SHORT).show()
            return

        }
        // The verification code is kept in owner.name and sent as smsCode.
        owner.name = code
        owner.type = "WECHAT_PAY"
        // A null amount becomes 0.0f and is still submitted.
        owner.price = (amount ?: 0).toFloat()
        StatService.onEvent(Application.appContext, "A084", "")
        owner.confirmButton?.setChecked(true, true)

        val member = owner.openId!!
        // A fixed JSON string carrying the app id, sent as the datageneral argument.
        var datageneral: String = "{\"appId\":\"WECHAT_APP_ID\"}"
        val orgId = LoginManager.INSTANCE.getUser()?.orgId
        // Uses the dialog's fields, just assigned above, as the request arguments, so these
        // assignments must happen before this call.
        NetworkManager.INSTANCE.getApiService()
            ?.withdraw(orgId, owner.price, owner.type, member, datageneral, smsCode = owner.name)
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.delaySubscription(800, TimeUnit.MILLISECONDS)
            ?.subscribe(WithdrawSuccessConsumer(owner), WithdrawErrorConsumer(owner))


    }
}
