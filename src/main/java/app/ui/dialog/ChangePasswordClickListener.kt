/*
 * Validates the new and confirm password fields in a fixed order, stopping at the first failure
 * with a toast. When all checks pass, it locks the dialog and sends both passwords through
 * changeUserInfo. The request goes through result and scheduler transformers with an 800 ms
 * delayed subscription, and the result is passed to ChangePasswordSuccessConsumer or
 * ChangePasswordErrorConsumer.
 */
package app.ui.dialog

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.baidu.mobstat.StatService
import com.selvanix.yzl.Application
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import java.util.concurrent.TimeUnit

class ChangePasswordClickListener(val owner: ChangePasswordDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val password = owner.newPasswordEdit?.text?.toString() ?: ""
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(owner.getContext(), "新密码不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        // The length check runs only after the empty check, so "" gets the empty message and
        // "12345" gets the minimum-length message.
        if (password.length < 6) {
            Toast.makeText(owner.getContext(), "请设置至少6位密码", Toast.LENGTH_SHORT).show()
            return

        }

        // The confirm field is read only after the new password passes both checks.
        val pasword2 = owner.confirmPasswordEdit?.text?.toString() ?: ""
        if (TextUtils.isEmpty(pasword2)) {
            Toast.makeText(owner.getContext(), "确认密码不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        // TextUtils.equals compares the contents, so "abc123" against "abc124" shows the mismatch
        // toast.
        if (!TextUtils.equals(password, pasword2)) {
            Toast.makeText(owner.getContext(), "两次输入密码不一致", Toast.LENGTH_SHORT).show()
            return
        }

        StatService.onEvent(Application.appContext, "A125", "")
        // The confirm button is checked and the dialog cannot be cancelled by back or an outside
        // touch while the request is pending.
        owner.confirmButton?.setChecked(true, true)
        owner.setCancelable(false)
        owner.setCanceledOnTouchOutside(false)


        NetworkManager.INSTANCE.getApiService()?.changeUserInfo(password = password, password2 = pasword2)
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.delaySubscription(800, TimeUnit.MILLISECONDS)
            ?.subscribe(ChangePasswordSuccessConsumer(owner), ChangePasswordErrorConsumer(owner))
    }
}
