/*
 * Backs the withdraw screen. At start it shows cached score info and the monthly withdraw count,
 * refreshes score info on request, and turns a WeChat auth response into an openid. The WeChat
 * path runs from dealWithWithdrawByWechat, to exchanging the auth code for an access token and
 * openid, to fetching the user profile, and every failure along it is reported as 1084. Score info
 * is shared through ScoreInfoManager and announced over EventBus rather than through sendMessage.
 */
package com.selvanix.yzl.model

import android.os.Bundle
import android.text.TextUtils
import app.base.BaseViewModel
import app.util.GsonUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.entity.WxOauth
import com.selvanix.yzl.entity.WxUserInfo
import com.selvanix.yzl.manager.LoginManager
import com.selvanix.yzl.manager.ScoreInfoManager
import com.selvanix.yzl.network.ApiException
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import org.greenrobot.eventbus.EventBus
import com.selvanix.yzl.network.Hosts

class CashWithdrawViewModel : BaseViewModel() {


    /**
     * Only a successful response whose state matches the request tag continues; any other response
     * is dropped without a message. The cast throws if resp is not a SendAuth.Resp.
     */
    fun dealWithWithdrawByWechat(resp: BaseResp) {
        val authResp = resp as SendAuth.Resp
        if (authResp.errCode == 0 && authResp.state == "yzl_request_login_info_and_withdraw") {
            getRefreshToken(authResp)
        }
    }


    /**
     * Exchanges the one-time auth code for an OAuth result parsed into WxOauth. Its access_token
     * and openid, possibly null, go straight to getUserInfo, which checks them.
     */
    private fun getRefreshToken(resp: SendAuth.Resp) {
        NetworkManager.INSTANCE.apiService
                ?.getRequest(Hosts.of("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=${resp.code}&grant_type=authorization_code"))
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.subscribe( { entity ->
                    val oauth = GsonUtils.instance.value.fromJson<WxOauth>(entity.toString(), WxOauth::class.java)
                    getUserInfo(oauth?.access_token, oauth?.openid)
                },{
                    sendMessage(1084, "微信授权失败")
                })
    }


    /**
     * If either value is empty or null, no request is made and 1084 is sent. On success the openid
     * is sent as the account number, or an empty string if the profile has none.
     */
    private fun getUserInfo(token: String?, openId: String?) {
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(openId)) {
            NetworkManager.INSTANCE.apiService?.getRequest(Hosts.of("https://api.weixin.qq.com/sns/userinfo?access_token=$token&openid=$openId"))
                    ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                    ?.subscribe( {
                        val userInfo = GsonUtils.instance.value.fromJson<WxUserInfo>(GsonUtils.instance.value.toJson(it), WxUserInfo::class.java)
                        val accountNum = userInfo?.openid ?: ""
                        sendMessage(1083, accountNum)
                    },{
                        sendMessage(1084, "微信授权失败")
                    })

        } else {
            sendMessage(1084, "微信授权失败")
        }

    }


    private fun getWithdrawTimes() {
        NetworkManager.INSTANCE.apiService?.getWithdrawTimes()
                ?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.subscribe( {
                    // withdrawalMonthQty is a numeric string that may carry a decimal, so it is
                    // parsed as a Float and truncated, for example 2.0 gives 2; an empty or null
                    // value gives 0.
                    val times = if (TextUtils.isEmpty(it.withdrawalMonthQty)) 0 else it?.withdrawalMonthQty?.toFloat()?.toInt() ?: 0
                    sendMessage(1082, times)
                } ,{
                    // A failed request also reports 0, so the screen receives a count either way.
                    sendMessage(1082, 0)
                })
    }

    override fun onDestory() {
    }

    fun getScoreInfo() {
        NetworkManager.INSTANCE.apiService?.getScoreInfo(LoginManager.INSTANCE.getUser()?.orgId)
                ?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.subscribe( {
                    // Info is saved only when present, but the update event is posted either way.
                    it?.info?.let {
                        ScoreInfoManager.INSTANCE.saveScoreInfo(it)
                    }
                    EventBus.getDefault().post(MessageEvent(MessageEventAction.SCORE_INFO_HAD_UPDATE))
                } ,{
                    // Errors come back as 1040, carrying the API message or empty text for other
                    // failures.
                    sendMessage(1040, if (it is ApiException) it.displayMessage else "")
                })
    }

    override fun initData(args: Bundle?) {
        // Cached score info is shown at once when present, and nothing is sent for it otherwise;
        // the withdraw count is requested in every case.
        val scoreInfo = ScoreInfoManager.INSTANCE.getScoreInfo()
        if (scoreInfo != null) {
            sendMessage(1052, scoreInfo)
        }
        getWithdrawTimes()
    }
}
