/*
 * Handles the SMS login button: hides the soft keyboard, ignores taps while a login is pending,
 * and validates phone and code before marking the button checked and sending an SMS login. Success
 * goes to LoginSuccessConsumer, and failure goes to SmsLoginErrorConsumer, which also receives the
 * phone number.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.baidu.mobstat.StatService
import com.selvanix.yzl.Application
import com.selvanix.yzl.R
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import com.selvanix.yzl.view.AnConfirmButton
import com.selvanix.yzl.view.LoginBySmsView
import java.util.concurrent.TimeUnit

class LoginBySmsClickListener(
    private val activity: Activity,
    private val loginView: LoginBySmsView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val service = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (service != null) {
            val manager = service as InputMethodManager
            if (manager.isActive && activity.currentFocus != null) {
                activity.currentFocus?.windowToken?.let {
                    manager.hideSoftInputFromWindow(
                        it,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        }
        // A checked button means a request was already started below.
        if (loginView.findViewById<AnConfirmButton>(R.id.login)?.checked == true) return
        val phone = loginView.findViewById<EditText>(R.id.phone)?.text?.toString() ?: ""
        val code = loginView.findViewById<EditText>(R.id.code)?.text?.toString() ?: ""
        // The first failing check picks the toast: empty phone, then a length other than exactly
        // 11 characters, then empty code; a 10-character phone gives the length message even if
        // the code is empty.
        val toastText = if (TextUtils.isEmpty(phone)) {
            "手机号码不能为空"
        } else if (phone.length != 11) {
            "手机号长度不正确"
        } else if (TextUtils.isEmpty(code)) {
            "验证码不能为空"
        } else {
            StatService.onEvent(Application.appContext, "A033", "")
            loginView.findViewById<AnConfirmButton>(R.id.login)?.setChecked(true, true)
            kotlin.run {
                NetworkManager.INSTANCE.addHeaderPreventInterceptorUrls("smsLogin", "/user/smsLogin")
                // delaySubscription starts the request 500 ms after the button is checked, so taps
                // during that gap stop at the checked guard above.
                NetworkManager.INSTANCE.apiService?.loginBySms(phone, code)
                    ?.compose(ResponseTransformer.INSTANCE.handleResult())
                    ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                    ?.delaySubscription(500, TimeUnit.MILLISECONDS)
                    ?.subscribe(LoginSuccessConsumer(loginView), SmsLoginErrorConsumer(loginView, phone))
            }
            return
        }
        Toast.makeText(loginView.context, toastText, Toast.LENGTH_SHORT).show()
    }

}
