/*
 * Manages voice content for a device: it loads audio templates, fetches preview URLs, and submits
 * text-to-speech content through one of several server calls chosen by a numeric type. Results go
 * back to the view through sendMessage codes, and other screens learn of changes through EventBus
 * events. Two paths do not finish when the server first replies: editing with type 1001, and the
 * out-mode setting. Both get a command number and then poll the device operation status. When the
 * status reaches 2, they write the new values into the cached DeviceInfo and save it. The only
 * state kept between calls is the current poll subscription, which is disposed when the model is
 * destroyed.
 */
package com.selvanix.yzl.model

import android.os.Bundle
import android.text.TextUtils
import app.base.BaseViewModel
import app.util.jsonEscape
import com.selvanix.yzl.entity.AudioTemplateResultBean
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.manager.AudioTemplateManager
import com.selvanix.yzl.manager.DeviceInfoManager
import com.selvanix.yzl.manager.LoginManager
import com.selvanix.yzl.network.ApiException
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class AudioEditViewModel : BaseViewModel() {

    /**
     * Holds only the most recent poll request. Each retry overwrites it, so disposing it cancels
     * whichever status check is pending at that moment.
     */
    private var statusPoll: Disposable? = null


    override fun initData(bundle: Bundle?) {
        getAudioTemplateList()
    }

    /**
     * Picks the route by type: 1003 goes to the device-setting call, while 1001 and 1002 go to the
     * list calls. Any other type does nothing and sends no message.
     */
    fun submitVoice(type: Int, content: String?, templateId: Int?, hours: Int?, mins: Int?, storageId: Int?, isEdit: Boolean?, addToFixed: Boolean?) {
        if (type == 1003)
            updateOutModeAudio(content, templateId)
        else if (type == 1001 || type == 1002)
            updateInModeAudio(type, content, templateId, hours, mins, storageId, isEdit, addToFixed)
    }

    private fun getAudioTemplateList() {
        val audioTemplates = AudioTemplateManager.INSTANCE.audioTemplates
        // The template list is served from AudioTemplateManager when it already has entries. The
        // network is used only for a null or empty cache, and a successful fetch fills that cache.
        if (audioTemplates.isNullOrEmpty()) {
            NetworkManager.INSTANCE.apiService
                ?.getAudioTemplateList()
                ?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.subscribe({ result: AudioTemplateResultBean ->
                    result.list?.let { AudioTemplateManager.INSTANCE.saveAudioTemplates(it) }
                    // A null list is still reported with code 1062, but it is not saved.
                    sendMessage(1062, result.list)
                }) { t: Throwable ->
                    sendMessage(1063, if (t is ApiException) t.displayMessage else "")
                }
        } else {
            sendMessage(1062, audioTemplates)

        }
    }

    fun getVoiceListen(voice: String, speed: Int) {
        NetworkManager.INSTANCE.apiService
            ?.getVoiceListen(voice, speed)
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.delaySubscription(300L, TimeUnit.MILLISECONDS)
            ?.subscribe({
                // A response only counts as usable if info is present and its url is non-empty.
                // Anything else falls through to the 1065 failure message.
                if (it.info != null && !TextUtils.isEmpty(it.info!!.url))
                    sendMessage(1064, it.info!!.url)
                else
                    sendMessage(1065, "试听错误")
            }) {
                // For a non-ApiException error, an empty string is sent instead of a message.
                sendMessage(1065, if (it is ApiException) it.displayMessage else "")
            }
    }

    private fun updateInModeAudio(type: Int, content: String?, templateId: Int?, hours: Int?, mins: Int?, storageId: Int?, isEdit: Boolean?, addToFixed: Boolean?) {
        val user = LoginManager.INSTANCE.getUser()
        // A missing user or orgId is sent to the server as 0.
        val orgId: Int = if (user?.orgId != null)
            user.orgId
        else
            0
        val listType: String = when (type) {
            1001 -> "COLLECT_LIST"
            1002 -> "TIMER_LIST"
            else -> ""
        }
        // Null hours or minutes count as 0, so hours=1 and mins=30 give 3600 + 1800 = 5400
        // seconds.
        val expiredInSecond = (hours ?: 0) * 3600 + (mins ?: 0) * 60

        // Only an explicit true selects the edit path; null or false adds new content.
        if (isEdit == true) {
            updateAudio(type, orgId, content, templateId, storageId, hours, mins, expiredInSecond)
        } else {
            addAudio(type, content, templateId, hours, mins, addToFixed, orgId, listType, expiredInSecond)
        }
    }

    private fun updateAudio(type: Int? = null, orgId: Int? = null, content: String? = null, templateId: Int? = null, storageId: Int? = null, hours: Int? = null, mins: Int? = null, expiredInSecond: Int? = null) {
        // Type 1002 reports success as soon as the server replies. Type 1001 must also wait for
        // the device to confirm the command through polling.
        if (type == 1002) {
            //修改 in 固定模式 音频 协议
            NetworkManager.INSTANCE.apiService
                ?.updateFixedAudio(orgId, content, templateId, storageId, hours, mins, expiredInSecond)
                ?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.delaySubscription(300L, TimeUnit.MILLISECONDS)
                ?.subscribe({
                    EventBus.getDefault().post(MessageEvent(MessageEventAction.UPDATE_IN_VOICE_CONTENT))
                    sendMessage(1075, "修改成功")
                }) {
                    sendMessage(1076, if (it is ApiException) it.displayMessage else "")
                }
        } else if (type == 1001) {
            //修改 in 默认模式 音频 协议
            NetworkManager.INSTANCE.apiService
                ?.updateDefaultAudio(orgId, content, templateId, storageId)
                ?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.delaySubscription(300L, TimeUnit.MILLISECONDS)
                ?.subscribe({
                    val contentResult = it.storage
                    // The stored record's id, content and template id are carried into the poll.
                    // They are written to DeviceInfo only once the status reaches 2. Passing true
                    // selects the branch that also resets store.timerSwitch.
                    checkPlayAudioStatus(it.commandNo, contentResult?.id, contentResult?.content, contentResult?.templateId, 1001, true)
                }) {
                    sendMessage(1076, if (it is ApiException) it.displayMessage else "")
                }

        }
    }

    private fun updateOutModeAudio(content: String?, templateId: Int?) {
        val deviceInfo = DeviceInfoManager.INSTANCE.deviceInfo
        // Without cached device info or a bell number, the target id becomes an empty string,
        // giving ids ["\"\""].
        val specifiedNo = deviceInfo?.openBellInfo?.bellNo ?: ""
        val idsStr = "[\"${specifiedNo}\"]"
        // Escape the content so it stays a valid JSON string value
        val escapedContent = jsonEscape(content ?: "")
        // templateId is interpolated unescaped, so a null templateId appears in the JSON as the
        // literal null.
        val setValuesStr = "[[\"OUT_PLAY_AUDIO_SET\",{\"content\": \"$escapedContent\",\"templateId\":$templateId}]]"
        NetworkManager.INSTANCE.apiService
            ?.deviceSetting(idsStr, setValuesStr)
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.subscribe({
                // The response is a map keyed by the bell number, and its value is the command
                // number to poll. A missing entry polls with an empty string, and ttsId is fixed
                // at 0 because out mode stores no storage id.
                checkPlayAudioStatus(it[specifiedNo] as String? ?: "", 0, content, templateId, 1003)
            }) {
                sendMessage(1076, if (it is ApiException) it.displayMessage else "")
            }
    }

    private fun addAudio(action: Int, content: String?, templateId: Int?, hours: Int?, mins: Int?, addToFixed: Boolean?, orgId: Int?, listType: String?, expiredInSecond: Int?) {
        //添加音频协议
        NetworkManager.INSTANCE.apiService
            ?.submitVoiceContent(orgId, content, templateId, listType, hours, mins, expiredInSecond)
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.delaySubscription(300L, TimeUnit.MILLISECONDS)
            ?.subscribe({
                // msg stays empty for any action other than 1001 or 1002. Success code 1075 is
                // still sent in that case.
                var msg = ""
                when (action) {
                    1001 -> {
                        msg = "添加成功"
                        //保存到device
                        val deviceInfo = DeviceInfoManager.INSTANCE.deviceInfo
                        if (deviceInfo != null) {
                            // Inside run, bare property names assign to deviceInfo.info, while it
                            // still refers to the server response from subscribe. The new record's
                            // content, id and template id are copied into the cache this way.
                            deviceInfo.info?.run {
                                audioContent = it.info?.content
                                storageId = it.info?.id
                                customAudioTemplateId = it.info?.templateId
                            }
                            DeviceInfoManager.INSTANCE.saveDeviceInfo(deviceInfo)
                        }
                        EventBus.getDefault().post(MessageEvent(MessageEventAction.UPDATE_IN_VOICE_CONTENT))
                    }
                    1002 -> {
                        // An explicit true posts DEFAULT_ADD_TO_FIXED. Otherwise the usual
                        // UPDATE_IN_VOICE_CONTENT event is posted.
                        if (addToFixed == true) {
                            EventBus.getDefault().post(MessageEvent(MessageEventAction.DEFAULT_ADD_TO_FIXED))
                            msg = "已添加至定时列表"
                        } else {
                            msg = "添加成功"
                            EventBus.getDefault().post(MessageEvent(MessageEventAction.UPDATE_IN_VOICE_CONTENT))
                        }
                    }
                }
                sendMessage(1075, msg)
            }) {
                sendMessage(1076, if (it is ApiException) it.displayMessage else "")
            }
    }

    private fun checkPlayAudioStatus(commandNo: String?, ttsId: Int?, content: String?, ttsTemplateId: Int?, action: Int? = null, addToFixed: Boolean? = false) {
        var requestTimes = 0
        // Starting at 0 makes the first status request go out with no delay.
        checkPlayAudioStatusRequest(commandNo, requestTimes, this, action, addToFixed, content, ttsId, ttsTemplateId)
    }

    private fun checkPlayAudioStatusRequest(commandNo: String?, requestTimes: Int, model: AudioEditViewModel?, action: Int?, addToFixed: Boolean?, content: String?, ttsId: Int?, ttsTemplateId: Int?) {
        // The method calls itself to poll. The request with requestTimes 0 is immediate, and each
        // retry waits 2000 ms. Retries run while requestTimes < 10, so there are at most 11
        // requests and about 20 seconds of added delay before the timeout message.
        statusPoll = NetworkManager.INSTANCE.apiService
            ?.checkDeviceOperate(commandNo)
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.delaySubscription(if (requestTimes <= 0) 0L else 2000L, TimeUnit.MILLISECONDS)
            ?.subscribe({
                // The status value is read as a Double and truncated to an Int. A missing status
                // becomes 3, which is treated as not finished and polled again.
                val status = if (it["status"] != null) (it["status"] as Double).toInt() else 3
                when (status) {
                    // Only status 2 ends polling with a result. Every other value, including 3,
                    // goes to the retry branch below.
                    2 -> {
                        when (action) {
                            1001 -> {
                                if (addToFixed == true) {
                                    val deviceInfo = DeviceInfoManager.INSTANCE.deviceInfo
                                    if (deviceInfo != null) {
                                        deviceInfo.info?.run {
                                            audioContent = content
                                            storageId = ttsId
                                            customAudioTemplateId = ttsTemplateId
                                        }
                                        // On this path the cached store's timerSwitch is also set
                                        // to 0 before saving.
                                        deviceInfo.store?.run {
                                            timerSwitch = 0
                                        }
                                        DeviceInfoManager.INSTANCE.saveDeviceInfo(deviceInfo)
                                    }
                                    EventBus.getDefault().post(MessageEvent(MessageEventAction.UPDATE_IN_VOICE_CONTENT))
                                    sendMessage(1075, "修改成功")
                                } else {
                                    //保存到device
                                    val deviceInfo = DeviceInfoManager.INSTANCE.deviceInfo
                                    if (deviceInfo != null) {
                                        deviceInfo.info?.run {
                                            audioContent = content
                                            storageId = ttsId
                                            customAudioTemplateId = ttsTemplateId
                                        }
                                        DeviceInfoManager.INSTANCE.saveDeviceInfo(deviceInfo)
                                    }
                                    sendMessage(1075, "配置成功")
                                }
                            }
                            // Out mode writes only the out-play content and template id, leaving
                            // the in-mode fields of the cached info unchanged.
                            1003 -> {
                                val deviceInfo = DeviceInfoManager.INSTANCE.deviceInfo
                                if (deviceInfo != null) {
                                    deviceInfo.info?.run {
                                        outPlayAudioContent = content
                                        outAudioTemplateId = ttsTemplateId
                                    }
                                    DeviceInfoManager.INSTANCE.saveDeviceInfo(deviceInfo)
                                }
                                EventBus.getDefault().post(MessageEvent(MessageEventAction.UPDATE_OUT_VOICE_CONTENT))
                                sendMessage(1075, "配置成功")
                            }
                            else -> sendMessage(1075, "配置成功")
                        }
                    }
                    else -> {
                        // When the device has not reached status 2 after the request with
                        // requestTimes 10, the model gives up with code 1076.
                        if (requestTimes < 10) {
                            checkPlayAudioStatusRequest(commandNo, requestTimes + 1, model, action, addToFixed, content, ttsId, ttsTemplateId)
                        } else sendMessage(1076, "状态检测超时")
                    }
                }
            }) {
                // A failed status request ends polling at once, with no retry.
                sendMessage(1076, if (it is ApiException) it.displayMessage else "")
            }
    }

    /**
     * Cancels any pending poll so that no status request or retry runs after the model is
     * destroyed.
     */
    override fun onDestory() {
        statusPoll?.dispose()
    }
}
