/*
 * Validates the reset-password form and submits phone, code and both passwords to the server only
 * when every check passes. The checks run in a fixed order and stop at the first failure. Each one
 * reports its message as 1004, except the length check, which shows a Toast instead. Message 1003
 * goes out before the request, and the outcome arrives as 1005 or 1006.
 */
package com.selvanix.yzl.model

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import app.base.BaseViewModel
import com.baidu.mobstat.StatService
import com.selvanix.yzl.Application
import com.selvanix.yzl.network.ApiException
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer

class ForgetViewModel : BaseViewModel() {
    fun resetPassword(phone: String?, authCode: String?, newPwd: String?, againPwd: String?) {

        if (TextUtils.isEmpty(phone)) {
            sendMessage(1004, "手机号不能为空")
            return
        }

        if (TextUtils.isEmpty(newPwd)) {
            sendMessage(1004, "新密码不能为空")
            return
        }

        // A null password counts as length 0, so a five-character password, for example, stops
        // here.
        if ((newPwd?.length ?: 0) < 6) {
            Toast.makeText(context,"请设置至少6位密码",Toast.LENGTH_SHORT).show()
            return
        }

        if (TextUtils.isEmpty(againPwd)) {
            sendMessage(1004, "确认密码不能为空")
            return
        }

        // TextUtils.equals compares content, so the two inputs must match exactly, case included.
        if (!TextUtils.equals(newPwd, againPwd)) {
            sendMessage(1004, "两次输入密码不一致")
            return
        }

        // The code is checked last, so password errors are reported before a missing verification
        // code.
        if ( TextUtils.isEmpty(authCode) ) {
            sendMessage(1004, "验证码不能为空")
            return
        }

        // The statistics event is logged only after all input checks have passed.
        StatService.onEvent(Application.appContext, "A036", "")

        sendMessage(1003)


        // Registers the saveBySms path with NetworkManager under that key before the request is
        // built.
        NetworkManager.INSTANCE.addHeaderPreventInterceptorUrls("saveBySms", "/api/mobile/v1/user/saveBySms")
        NetworkManager.INSTANCE.apiService?.resetPasswordByPhone(phone, authCode, newPwd, againPwd)
                ?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.subscribe( {
                    sendMessage(1005)
                } ,{
                    // An ApiException supplies a readable message; other errors send empty text.
                    sendMessage(1006, if (it is ApiException) it.displayMessage else "")
                })
    }

    override fun onDestory() {
    }

    override fun initData(args: Bundle?) {
    }
}
