/*
 * Runs the audio and prompt (Dingdong) settings of a device with a bell. Each setter sends a JSON
 * command through deviceSetting. It then polls checkDeviceOperate until the device confirms,
 * writes the confirmed value into the cached device info held by DeviceInfoManager, and reports
 * through sendMessage with a success code, or with a failure code and message. The read paths
 * fetch the prompt list, the full bell info and the online status; the last two update the cache
 * and post EventBus events. Audio content goes out through updateAudioContent, which either sends
 * the device's custom audio or fetches the fixed schedule and picks the current and next entries
 * by time of day.
 */
package com.selvanix.yzl.model

import android.os.Bundle
import android.text.TextUtils
import app.base.BaseViewModel
import com.selvanix.yzl.entity.AudioContentBean
import com.selvanix.yzl.entity.AudioFixedBean
import com.selvanix.yzl.entity.DingdongBean
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.manager.DeviceInfoManager
import com.selvanix.yzl.network.ApiException
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class AudioViewModel : BaseViewModel() {

    /**
     * Holds the fixed schedule from the server. Each successful fetch replaces all of it, and a
     * failed fetch leaves it unchanged, so updateFixedAudioContent works from the last good copy.
     */
    private val allFixedAudioContentList: MutableList<AudioFixedBean>

    init {
        allFixedAudioContentList = mutableListOf()
    }

    /**
     * Starts confirmation polling with a fresh counter at 0, so the first check runs at once.
     * newAction is the code sent on confirmation, oldAction is the code sent on error or timeout,
     * and data is the value to cache.
     */
    private fun checkDeviceOperate(serial: String, newAction: Int, oldAction: Int, data: Any? = null) {
        checkDeviceOperateRequest(serial, Ref.IntRef(), this, oldAction, newAction, data)
    }

    // Polls the device until the operation reports status 2; gives up after 10 retries.
    private fun checkDeviceOperateRequest(serial: String, requestCount: Ref.IntRef, audioViewModel: AudioViewModel, oldAction: Int, newAction: Int, data: Any?) {
        // The counter is one IntRef shared by the recursive calls, so each retry sees the raised
        // value. The first request has no delay and every retry waits 2000 ms, which gives about
        // 20 seconds of polling before the timeout message.
        NetworkManager.INSTANCE.apiService?.checkDeviceOperate(serial)?.compose(ResponseTransformer.INSTANCE.handleResult())?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.delaySubscription(if (requestCount.element > 0) { 2000 } else { 0 }, TimeUnit.MILLISECONDS)?.subscribe({
            // The status arrives as a Double in the response map. A missing status becomes 3,
            // which is not 2, so it counts as unconfirmed and triggers another poll.
            val status = if (it.get("status") != null) {
                (it.get("status") as Double).toInt()
            } else {
                3
            }
            if (status == 2) {
                // Each branch writes the confirmed value into the cached device info and saves it.
                // data must have the type that branch casts to (Int, Boolean or DingdongBean),
                // which is what the calling setter passed. Codes with no branch, or a missing
                // cache, skip the write but still send newAction.
                when (newAction) {
                    1068 -> {
                        val deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo()
                        deviceInfo?.let {
                            it.openBellInfo?.volumeLevel = data as Int
                            DeviceInfoManager.INSTANCE.saveDeviceInfo(it)
                        }
                    }
                    1070 -> {
                        val deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo()
                        deviceInfo?.let {
                            it.openBellInfo?.interval = data as Int
                            DeviceInfoManager.INSTANCE.saveDeviceInfo(it)
                        }
                    }
                    1057 -> {
                        val deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo()
                        deviceInfo?.let {
                            it.openBellInfo?.playStatus = if (data as Boolean) { 1 } else{ 0 }
                            DeviceInfoManager.INSTANCE.saveDeviceInfo(it)
                        }
                    }
                    1103 -> {
                        val deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo()
                        deviceInfo?.let {
                            // Action 1103 comes from setInAudioSwitch, whose command is
                            // PLAY_STATUS_SET. The confirmed value lands in info.switchStatus, the
                            // same field that method checks before sending.
                            it.info?.switchStatus = data as Int
                            DeviceInfoManager.INSTANCE.saveDeviceInfo(it)
                        }
                    }
                    1105 -> {
                        val deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo()
                        deviceInfo?.let {
                            it.info?.outPlaySwitchStatus = data as Int
                            DeviceInfoManager.INSTANCE.saveDeviceInfo(it)
                        }
                    }
                    1107 -> {
                        val deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo()
                        deviceInfo?.let {
                            val bean = data as DingdongBean
                            it.info?.promptCode = bean.code
                            it.info?.promptContent = bean.content
                            DeviceInfoManager.INSTANCE.saveDeviceInfo(it)
                        }
                    }
                }
                audioViewModel.sendMessage(newAction, data)
            } else {
                if (requestCount.element >= 10) {
                    // Timeout path: if the device is still unconfirmed after the tenth retry, the
                    // failure code goes out with a fixed message text.
                    audioViewModel.sendMessage(oldAction, "状态检测超时")
                } else {
                    requestCount.element++
                    checkDeviceOperateRequest(serial, requestCount, audioViewModel, oldAction, newAction, data)
                }
            }
        }){
            // A network or API error ends polling at once with no retry. Only an ApiException
            // supplies a display message; any other error sends an empty string.
            audioViewModel.sendMessage(oldAction, if (it is ApiException) it.displayMessage else "")
        }
    }

    private fun getAllFixedAudioContentList() {
        NetworkManager.INSTANCE.apiService?.getFixedAudioContentList()?.compose(ResponseTransformer.INSTANCE.handleResult())?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.subscribe({
            allFixedAudioContentList.clear()
            // A null list leaves the cache empty.
            it.list?.let { it1 -> allFixedAudioContentList.addAll(it1) }
            updateFixedAudioContent()
        }){
            // Failure also reports 1072, but with null instead of a list, so the receiver must
            // handle a null payload.
            sendMessage(1072, null)
        }
    }

    /**
     * Missing hour or minute become 0, and a missing storage or template leaves content, url and
     * timbre null.
     */
    private fun addAudioContent(list: MutableList<AudioContentBean>, fixedBean: AudioFixedBean) {
        val newBean = AudioContentBean().apply {
            content = fixedBean.storage?.content
            hour = fixedBean.hour ?: 0
            minute = fixedBean.minute ?: 0
            timbre = fixedBean.template?.name
            url = fixedBean.storage?.url
        }
        list.add(newBean)
    }

    fun checkDeviceOnlineStatus() {
        val deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo()
        // Sends the cached device number. The comparison reads the cache again at callback time,
        // so it sees any save made while the request was in flight.
        NetworkManager.INSTANCE.apiService?.checkDeviceOnlineStatus(deviceInfo?.info?.no)?.compose(ResponseTransformer.INSTANCE.handleResult())?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.subscribe({ status ->
            if (status.onlineStatus != DeviceInfoManager.INSTANCE.getDeviceInfo()?.openBellInfo?.onlineStatus) {
                val tDeviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo()
                tDeviceInfo?.let {
                    tDeviceInfo.openBellInfo?.onlineStatus = status.onlineStatus
                    DeviceInfoManager.INSTANCE.saveDeviceInfo(tDeviceInfo)
                    // The event is posted only when the status really changed. The empty error
                    // handler ignores failures and leaves the cache as it was.
                    EventBus.getDefault().post(MessageEvent(MessageEventAction.DEVICE_ONLINE_STATUS_IS_UPDATE))
                }
            }
        }){}
    }

    fun getDingdongList() {
        NetworkManager.INSTANCE.apiService?.getPromptList()?.compose(ResponseTransformer.INSTANCE.handleResult())?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.subscribe({
            // Success sends the prompt list, possibly null, as 1109. Failure sends 1110 with the
            // API message or an empty string.
            sendMessage(1109, it.list)
        }){
            sendMessage(1110, if (it is ApiException) it.displayMessage else "")
        }
    }

    fun getOpenBellInfo() {
        // Waits 300 ms before subscribing, then replaces the cached device info with the whole
        // response and broadcasts it with DEVICE_INFO_IS_UPDATE. Failure reports 1013.
        NetworkManager.INSTANCE.apiService?.getBellInfo()?.compose(ResponseTransformer.INSTANCE.handleResult())?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.delaySubscription(300, TimeUnit.MILLISECONDS)?.subscribe({
            DeviceInfoManager.INSTANCE.saveDeviceInfo(it)
            EventBus.getDefault().post(MessageEvent(MessageEventAction.DEVICE_INFO_IS_UPDATE, it))
        }){
            sendMessage(1013, if (it is ApiException) it.displayMessage else "")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Loading the prompt list is the only startup work.
        getDingdongList()
    }

    override fun onDestory() {}

    fun setDingdong(bean: DingdongBean?) {
        // A null, empty or "-1" code is sent as an empty code; any other code is sent unchanged.
        var tCode = if (TextUtils.isEmpty(bean?.code)) { "" } else if (TextUtils.equals("-1", bean?.code)) {
            ""
        } else {
            bean?.code
        }
        val bellNo = DeviceInfoManager.INSTANCE.getDeviceInfo()?.openBellInfo?.bellNo ?: ""
        // The target is a JSON array holding one bell number, and the body is a JSON array of
        // command pairs. With no cached bellNo, the array holds an empty string.
        var bellNoString = "[\"${bellNo}\"]"
        var body = "[[\"PROMPT_CODE_SET_BY_CODE\",{\"code\": \""+tCode+"\"}]]"
        NetworkManager.INSTANCE.apiService?.deviceSetting(bellNoString, body)?.compose(ResponseTransformer.INSTANCE.handleResult())?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.delaySubscription(800, TimeUnit.MILLISECONDS)?.subscribe({
            // The response maps each bell number to the serial used for polling, and a missing
            // entry polls with an empty serial. The whole bean is passed so that confirmation
            // stores both code and content.
            checkDeviceOperate(it.get(bellNo) as String? ?: "", 1107, 1108, bean)
        }){
            sendMessage(1108, if (it is ApiException) it.displayMessage else "")
        }
    }

    fun setFrequency(frequency: Int) {
        val bellNo = DeviceInfoManager.INSTANCE.getDeviceInfo()?.openBellInfo?.bellNo ?: ""
        var bellNoString = "[\"${bellNo}\"]"
        // For example, frequency 30 gives [["PLAY_INTERVAL_SET",{"interval": 30}]]. On
        // confirmation, action 1070 stores 30 in openBellInfo.interval.
        var body = "[[\"PLAY_INTERVAL_SET\",{\"interval\": ${frequency}}]]"
        NetworkManager.INSTANCE.apiService?.deviceSetting(bellNoString, body)?.compose(ResponseTransformer.INSTANCE.handleResult())?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.delaySubscription(800, TimeUnit.MILLISECONDS)?.subscribe({
            checkDeviceOperate(it.get(bellNo) as String? ?: "", 1070, 1071, frequency)
        }){
            sendMessage(1071, if (it is ApiException) it.displayMessage else "")
        }
    }

    fun setInAudioSwitch(open: Boolean) {
        // Compares (switchStatus == 1) with open. A stored 1 with open true returns at once, and
        // so does any other stored value, null included, with open false; neither case sends a
        // command or a message.
        if (DeviceInfoManager.INSTANCE.getDeviceInfo()?.info?.switchStatus == 1 == open) {
            return
        }
        val bellNo = DeviceInfoManager.INSTANCE.getDeviceInfo()?.openBellInfo?.bellNo ?: ""
        var bellNoString = "[\"${bellNo}\"]"
        // open maps to 1 or 0, both in the command and in the value cached after confirmation.
        var body = "[[\"PLAY_STATUS_SET\",{\"playStatus\": ${if (open) {1}else{0}}}]]"
        NetworkManager.INSTANCE.apiService?.deviceSetting(bellNoString, body)?.compose(ResponseTransformer.INSTANCE.handleResult())?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.delaySubscription(500, TimeUnit.MILLISECONDS)?.subscribe({
            checkDeviceOperate(it.get(bellNo) as String? ?: "", 1103, 1104, if (open) {1}else{0})
        }){
            sendMessage(1104, if (it is ApiException) it.displayMessage else "")
        }
    }

    fun setOutAudioSwitch(open: Boolean) {
        // Same early return as setInAudioSwitch, checked against outPlaySwitchStatus.
        if (DeviceInfoManager.INSTANCE.getDeviceInfo()?.info?.outPlaySwitchStatus == 1 == open) {
            return
        }
        val bellNo = DeviceInfoManager.INSTANCE.getDeviceInfo()?.openBellInfo?.bellNo ?: ""
        var bellNoString = "[\"${bellNo}\"]"
        var body = "[[\"OUT_PLAY_SWITCH_STATUS_SET\",{\"outPlaySwitchStatus\": ${if (open) {1}else{0}}}]]"
        NetworkManager.INSTANCE.apiService?.deviceSetting(bellNoString, body)?.compose(ResponseTransformer.INSTANCE.handleResult())?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.delaySubscription(500, TimeUnit.MILLISECONDS)?.subscribe({
            checkDeviceOperate(it.get(bellNo) as String? ?: "", 1105, 1106, if (open) {1}else{0})
        }){
            sendMessage(1106, if (it is ApiException) it.displayMessage else "")
        }
    }

    fun setVolume(volume: Int) {
        val deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo()
        // An unknown stored volume counts as 1, so a request for 1 then sends nothing. For
        // example, stored 3 with volume 5 goes ahead.
        val oldVolume = deviceInfo?.openBellInfo?.volumeLevel ?: 1
        if (oldVolume == volume) {
            return
        }
        val bellNo = DeviceInfoManager.INSTANCE.getDeviceInfo()?.openBellInfo?.bellNo ?: ""
        var bellNoString = "[\"${bellNo}\"]"
        var body = "[[\"VOLUME_LEVEL_SET\",{\"volumeLevel\": ${volume}}]]"
        // Unlike the other setters, this request has no subscription delay.
        NetworkManager.INSTANCE.apiService?.deviceSetting(bellNoString, body)?.compose(ResponseTransformer.INSTANCE.handleResult())?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.subscribe({
            checkDeviceOperate(it.get(bellNo) as String? ?: "", 1068, 1069, volume)
        }){
            sendMessage(1069, if (it is ApiException) it.displayMessage else "")
        }
    }

    fun updateAudioContent() {
        val deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo()
        val timerSwitch = deviceInfo?.store?.timerSwitch
        // Any timerSwitch other than 1, null included, sends a single entry built from the custom
        // audio fields; hour and minute are not set.
        if (timerSwitch != 1) {
            val info = DeviceInfoManager.INSTANCE.getDeviceInfo()?.info
            val list = mutableListOf<AudioContentBean>()
            val bean = AudioContentBean().apply {
                content = info?.audioContent
                timbre = info?.customAudioTemplateName
                url = info?.audioContentUrl
            }
            list.add(bean)
            sendMessage(1072, list)
        } else {
            // Timer mode fetches the schedule first. The result arrives later as 1072, either from
            // updateFixedAudioContent or from the fetch failure.
            getAllFixedAudioContentList()
        }
    }

    /**
     * Picks the entry playing now and the one coming next. The schedule is treated as a daily
     * cycle that wraps from the last entry to the first.
     */
    fun updateFixedAudioContent() {
        val list = mutableListOf<AudioContentBean>()
        val calendar = Calendar.getInstance()
        calendar.setTime(Date())
        // Seconds since local midnight; for example, 10:00:05 gives 36005, which compares directly
        // with each entry's daySeconds.
        val currentSecond = (calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60) + (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND)
        var current: AudioFixedBean? = null
        var next: AudioFixedBean? = null
        // Index of the first entry scheduled after the current time of day
        var markAudio = allFixedAudioContentList.size-1
        var isFound = false
        run {
            // Takes the first entry in list order whose daySeconds exceeds now. A null daySeconds
            // counts as 0 and never matches. Because the walk follows list order, the pairing
            // assumes ascending daySeconds.
            allFixedAudioContentList.forEachIndexed { index, item ->
                if ((item.daySeconds ?: 0) > currentSecond) {
                    markAudio = index
                    isFound = true
                    return@run
                }
            }
        }
        // An empty cache leaves both entries null, so an empty list is sent.
        if (allFixedAudioContentList.size > 0) {
            // Example with daySeconds 3600, 43200, 72000. At 36000 the match is index 1, so
            // current is index 0 and next is index 1. At 75600 nothing matches, so current is the
            // last and next is the first. At 1800 the match is index 0, so current wraps to the
            // last and next is index 0.
            if (!isFound) {
                current = allFixedAudioContentList.get(allFixedAudioContentList.size - 1)
                next = allFixedAudioContentList.get(0)
            } else {
                val currentIndex = markAudio - 1
                current = if (currentIndex >= 0) allFixedAudioContentList.get(currentIndex) else allFixedAudioContentList.get(allFixedAudioContentList.size - 1)
                val nextIndex = currentIndex + 1
                // nextIndex always equals markAudio here, so this picks the matched entry; index 0
                // falls through to the same first entry.
                next = if (nextIndex < allFixedAudioContentList.size && nextIndex > 0) {
                    allFixedAudioContentList.get(nextIndex)
                } else {
                    allFixedAudioContentList.get(0)
                }
            }
        }
        current?.let {
           addAudioContent(list, it)
        }
        next?.let {
            addAudioContent(list, it)
        }
        // The list holds current, then next: two entries whenever the cache is not empty. With a
        // single cached entry, both are that same entry.
        sendMessage(1072, list)
    }
}
