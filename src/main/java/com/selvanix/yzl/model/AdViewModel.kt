/*
 * Decides whether ad and score features are on for the logged-in user's organisation and, if so,
 * loads score, earnings and ad data. Results go back through numbered sendMessage codes, and a few
 * go out as EventBus events. Shared state lives in SpUtils under two keys:
 * "isAdAgreementTempSkip", set from a remote article, and "isAdEstablished_<orgId>", the cached
 * organisation flag. checkAndUpdateScoreData reads both keys. It calls getAdEstablish only when
 * neither key settles the question, and only an enabled result triggers updateScoreData.
 */
package com.selvanix.yzl.model

import android.os.Bundle
import android.text.TextUtils
import app.base.BaseViewModel
import app.util.SpUtils
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.manager.LoginManager
import com.selvanix.yzl.manager.ScoreInfoManager
import com.selvanix.yzl.network.ApiException
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * 广告、积分收益的ViewModel
 */
class AdViewModel : BaseViewModel() {

    override fun onDestory() {

    }

    /**
     * The check runs before the skip flag is refreshed, so it uses the value cached on an earlier
     * run. The refresh only posts AD_AGREEMENT_TEMP_SKIP when the stored value changes.
     */
    override fun initData(savedInstanceState: Bundle?) {
        checkAndUpdateScoreData()
        checkAdAgreementTempSkip()
    }

    /**
     * 检查是否需要更新设备积分/收益等数据
     */
    fun checkAndUpdateScoreData() {
        // The orgId becomes part of the cache key, so each organisation has its own cached flag.
        // With no user the key ends in "null".
        val isUserAuditOrg = LoginManager.INSTANCE.getUser()?.orgId
        val isAdAgreementTempSkip = TextUtils.equals(SpUtils.getString("isAdAgreementTempSkip"), "true")
        val isAdEstablished = SpUtils.getString("isAdEstablished_${isUserAuditOrg}")
        //未缓存广告开关时，从接口获取
        if (!isAdAgreementTempSkip && TextUtils.isEmpty(isAdEstablished)) {
            getAdEstablish()
        } else {
            var isEstablished = false
            if (isAdAgreementTempSkip) {
                isEstablished = true
            } else {
                isEstablished = TextUtils.equals(isAdEstablished, "true")
            }
            // Message 1047 reports the cached or forced decision, and score data is requested only
            // when that decision is true.
            sendMessage(1047, isEstablished)
            if (isEstablished) {
                updateScoreData()
            }
        }
    }

    /**
     * Starts four independent requests at once, so their replies and messages can arrive in any
     * order.
     */
    private fun updateScoreData() {
        getScoreInfo()//积分
        getYesterdayScoreEarnings()//昨日积分收益
        getAdList()//广告列表
        getAdInfo()//广告信息
    }

    /**
     * 暂时跳过广告协议的检查
     */
    private fun checkAdAgreementTempSkip() {
        NetworkManager.INSTANCE.apiService?.getArticle("android_ad_agreement_skip")
                ?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.subscribe({
                    // Only content that decodes to exactly "true" is stored as "true". A decode
                    // exception or a failed request stores "false" without posting any event.
                    try {
                        val tempSkip = URLDecoder.decode(it.content, "UTF-8")
                        val bool = if (TextUtils.equals(tempSkip, "true")) {
                            "true"
                        } else {
                            "false"
                        }
                        // The previous value is read before it is overwritten so the event fires
                        // only on a real change.
                        val b = SpUtils.getString("isAdAgreementTempSkip")
                        SpUtils.putString("isAdAgreementTempSkip", bool)
                        //数据改变了，发送消息通知
                        if (!TextUtils.equals(bool, b)) {
                            EventBus.getDefault().post(MessageEvent(MessageEventAction.AD_AGREEMENT_TEMP_SKIP))
                        }
                    } catch (e: Exception) {
                        val bool = "false"
                        SpUtils.putString("isAdAgreementTempSkip", bool)
                    }
                }, {
                    SpUtils.putString("isAdAgreementTempSkip", "false")
                })
    }

    private fun getAdEstablish() {
        val userInfo = LoginManager.INSTANCE.getUser()
        val orgId = userInfo?.orgId
        NetworkManager.INSTANCE.apiService?.getOrgFlag("advertSwitch", orgId)
                ?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.subscribe({
                    // A null or empty result counts as "0". The value is parsed as a float and
                    // then truncated, so "1" and "1.0" both give 1 and mean enabled, while "0" or
                    // "2" do not.
                    val result = it["result"].let { if (!TextUtils.isEmpty(it?.toString())) it else "0" }
                    val isEstablished = result.toString().toFloat().toInt() == 1
                    // Caching the answer per org lets later checkAndUpdateScoreData calls skip
                    // this request.
                    SpUtils.putString("isAdEstablished_$orgId", if (isEstablished) "true" else "false")
                    val adAgreementTempSkip = SpUtils.getString("isAdAgreementTempSkip")
                    // With the skip flag set, the fetched value is only cached. No score load and
                    // no 1045 message follow.
                    if (!TextUtils.equals(adAgreementTempSkip, "true")) {
                        if (isEstablished) {
                            updateScoreData()
                        }
                        sendMessage(1045, isEstablished)
                    }
                }, { throwable ->
                    sendMessage(1046, if (throwable is ApiException) throwable.displayMessage else "")
                })
    }

    /**
     * Sends the switch as 1 or 0. Success sends 1033 with the requested state. Failure sends 1034
     * with the error text, which is empty for non-ApiException errors, plus the requested state.
     */
    fun setAdSwitch(adSwitch: Boolean) {
        NetworkManager.INSTANCE.apiService
                ?.adEstablish(if (adSwitch) 1 else 0)
                ?.compose(ResponseTransformer.INSTANCE.handleResult<Any>())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.subscribe({
                    sendMessage(1033, adSwitch)
                }, { throwable ->
                    sendMessage(1034, if (throwable is ApiException) throwable.displayMessage else "", adSwitch)
                })
    }

    fun syncToDevice(adSwitch: Boolean, serialNoList: List<String>?) {
        // Serial numbers are joined with commas, so ["A","B"] becomes "A,B", and a null list sends
        // null.
        val monitorNo = serialNoList?.joinToString(",")
        NetworkManager.INSTANCE.apiService
                ?.syncToDevice(if (adSwitch) 1 else 0, monitorNo)
                ?.compose(ResponseTransformer.INSTANCE.handleResult<Any>())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.delaySubscription(800, TimeUnit.MILLISECONDS)
                ?.subscribe({
                    sendMessage(1050, it)
                }, { throwable ->
                    sendMessage(1051, if (throwable is ApiException) throwable.displayMessage else "")
                })
    }


    private fun getAdList() {
        NetworkManager.INSTANCE.apiService?.getAdList()
                ?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.subscribe({
                    // Ad list success is 1043 and failure is 1044.
                    sendMessage(1043, it)
                }, { throwable ->
                    sendMessage(1044, if (throwable is ApiException) throwable.displayMessage else "")
                })
    }

    private fun getAdInfo() {
        NetworkManager.INSTANCE.apiService?.getAdInfo()
                ?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.subscribe({
                    // Ad info success is 1048 and failure is 1049.
                    sendMessage(1048, it)
                }, { throwable ->
                    sendMessage(1049, if (throwable is ApiException) throwable.displayMessage else "")
                })
    }

    /**
     * 获取用户的积分信息
     */
    private fun getScoreInfo() {
        // The let call only builds the request when apiService is non-null, and it reads the
        // user's orgId at that moment.
        NetworkManager.INSTANCE.apiService
                ?.let {
                    val userInfo = LoginManager.INSTANCE.getUser()
                    it.getScoreInfo(userInfo?.orgId)?.compose(ResponseTransformer.INSTANCE.handleResult())
                }
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.subscribe({
                    // Score info is saved only when info is non-null, but SCORE_INFO_HAD_UPDATE is
                    // posted on every successful reply.
                    it.info?.let {
                        ScoreInfoManager.INSTANCE.saveScoreInfo(it)
                    }
                    EventBus.getDefault().post(MessageEvent(MessageEventAction.SCORE_INFO_HAD_UPDATE))
                }, { throwable ->
                    sendMessage(1040, if (throwable is ApiException) throwable.displayMessage else "")
                })
    }

    /**
     * 获取昨日积分收益信息
     */
    private fun getYesterdayScoreEarnings() {
        val userInfo = LoginManager.INSTANCE.getUser()
        val orgId = userInfo?.orgId
        NetworkManager.INSTANCE.apiService?.getYesterdayScoreEarnings(orgId)
                ?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.subscribe({
                    // Yesterday's earnings for the org are sent as 1041, and errors as 1042.
                    sendMessage(1041, it)
                }, { throwable ->
                    sendMessage(1042, if (throwable is ApiException) throwable.displayMessage else "")
                })
    }

}
