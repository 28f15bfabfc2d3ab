/*
 * Handles the password login button: hides the soft keyboard, drops taps while a login is pending,
 * updates the remembered credentials, then checks account, password and verification code. Valid
 * input marks the button checked and sends a captcha login whose result goes to
 * LoginSuccessConsumer2 or LoginErrorConsumer.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import app.util.SpUtils
import com.baidu.mobstat.StatService
import com.selvanix.yzl.Application
import com.selvanix.yzl.R
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import com.selvanix.yzl.view.AnConfirmButton
import com.selvanix.yzl.view.LoginByPasswordView
import java.util.concurrent.TimeUnit

class LoginByPasswordClickListener(
    private val activity: Activity,
    private val loginView: LoginByPasswordView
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
        // The button is set checked just before the request below, so a checked button means a
        // login is pending and further taps return here without sending another.
        if (loginView.findViewById<AnConfirmButton>(R.id.login)?.checked == true) return
        val account = loginView.findViewById<EditText>(R.id.account)?.text?.toString() ?: ""
        val password = loginView.findViewById<EditText>(R.id.password)?.text?.toString() ?: ""
        // Credentials are saved before validation, so empty values are also remembered when the
        // option is on; with it off only the password is cleared and any saved account is kept.
        if (SpUtils.getBoolean("IsRememberPassword")) {
            SpUtils.putString("RememberAccount", account)
            SpUtils.putString("RememberPassword", password)
        } else {
            SpUtils.putString("RememberPassword", "")
        }
        val captchaKey = loginView.captchaKey ?: ""
        val verificationCode =
            loginView.findViewById<EditText>(R.id.verificationCode)?.text?.toString() ?: ""
        // Checks run in order and the first empty field picks the toast; with both account and
        // password empty, only the account message shows.
        val toastText = if (TextUtils.isEmpty(account)) {
            "账号不能为空"
        } else if (TextUtils.isEmpty(password)) {
            "密码不能为空"
        } else if (TextUtils.isEmpty(verificationCode)) {
            "验证码不能为空"
        } else {
            StatService.onEvent(Application.appContext, "A032", "")
            loginView.findViewById<AnConfirmButton>(R.id.login)?.setChecked(true, true)
            kotlin.run {
                NetworkManager.INSTANCE.addHeaderPreventInterceptorUrls("captchaLogin", "/user/captchaLogin")
                // handleResult unwraps the response, applySchedulers sets the threads, and the
                // subscription starts 500 ms later; both consumers receive loginView.
                NetworkManager.INSTANCE.apiService?.loginByCaptcha(
                    account,
                    password,
                    captchaKey,
                    verificationCode
                )?.compose(ResponseTransformer.INSTANCE.handleResult())
                    ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                    ?.delaySubscription(500, TimeUnit.MILLISECONDS)
                    ?.subscribe(
                        LoginSuccessConsumer2(loginView),
                        LoginErrorConsumer(loginView)
                    )
            }
            return
        }
        Toast.makeText(loginView.context, toastText, Toast.LENGTH_SHORT).show()
    }
}
