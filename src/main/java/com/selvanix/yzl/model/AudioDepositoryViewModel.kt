/*
 * Loads and changes a device's voice content through the remote API service and reports each
 * result to the view through sendMessage codes. The two list loaders keep their own page counters,
 * which move before each request and move back on failure unless the call was a reload. The timer
 * switch and delete calls send hand-built command strings and, on success, post an EventBus event
 * so other screens refresh. Playing a default voice sends a device setting, takes the serial the
 * server returns, then polls that operation until it reports playing or the retry limit is
 * reached, and saves the new content locally only on success.
 */
package com.selvanix.yzl.model

import android.annotation.SuppressLint
import android.os.Bundle
import app.base.BaseViewModel
import app.util.jsonEscape
import com.selvanix.yzl.entity.AudioFixedBean
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.manager.DeviceInfoManager
import com.selvanix.yzl.network.ApiException
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import org.greenrobot.eventbus.EventBus
import java.util.Comparator
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class AudioDepositoryViewModel: BaseViewModel() {
    /**
     * Each counter holds the last page requested, so a call without reLoad = true asks for the
     * next one: a counter at 1 requests page 2.
     */
    private var fixedPage = 1
    private var defaultPage = 1
    private val allFixedAudioContentList = mutableListOf<AudioFixedBean>()

    override fun initData(bundle: Bundle?) {
    }

    override fun onDestory() {
    }

    //获取固定语音内容
    fun getFixedAudioContentList(reLoad: Boolean? = null) {
        // Both null and false count as "load the next page".
        if (reLoad == true) {
            fixedPage = 1
        }
        else
            fixedPage++
        NetworkManager.INSTANCE.apiService?.getFixedAudioContentList(fixedPage)?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.delaySubscription(if(reLoad == true) 500L else 0,TimeUnit.MILLISECONDS)?.subscribe(
                {
                    // Items are ordered by daySeconds, smallest first, before they are sent on.
                    val audioList = it.list?.sortedWith(Comparator { p0, p1 ->
                        val firstTime = p0.daySeconds
                        val secondTime = p1.daySeconds
                        compareValues(firstTime, secondTime)
                    })
                    // The reLoad flag goes with the list so the receiver can tell replacing the
                    // list apart from appending a page.
                    sendMessage(1073 ,Pair(reLoad,audioList?.toMutableList()))

                },{
                    // Rolling back keeps the page in step with what was loaded: if page 3 fails,
                    // the counter returns to 2 and the next call asks for page 3 again.
                    if (reLoad != true) fixedPage--
                    sendMessage(1073,null)
                }
            )
    }

    //获取默认语音内容
    fun getDefaultAudioContentList(reLoad : Boolean? = null) {
        // Same paging rules as the fixed list, with 20 items per page and no sorting.
        if (reLoad == true) defaultPage = 1
        else     defaultPage++
        NetworkManager.INSTANCE.apiService?.getAudioContentList(defaultPage, 20)
            ?.compose(ResponseTransformer.INSTANCE.handleResult())?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.delaySubscription(if(reLoad == true) 500L else 0,TimeUnit.MILLISECONDS)
            ?.subscribe(
                {
                    sendMessage(1073 ,Pair(reLoad,it.list))

                }, {
                    if (reLoad != true) defaultPage--
                    sendMessage(1073, null)
                }
            )
    }


    fun fixedTimeChange(value: Boolean) {
        val storeId = DeviceInfoManager.INSTANCE.deviceInfo?.store?.storeId?.toString() ?: ""
        val timerSwitch = if (value) 1 else 0
        // The timer switch is sent as 1 or 0 inside a save command for this store.
        val settingsStr = "[[\"save\",{" +
                "\"id\":$storeId," +
                "\"timerSwitch\":$timerSwitch" +
                "}]]"
        // The request starts after a random wait of 500 to 2000 ms.
        NetworkManager.INSTANCE.apiService?.storeCommand(settingsStr)?.compose(ResponseTransformer.INSTANCE.handleResult())?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.delaySubscription((((Math.random() * 1500f) + 500).toLong()),TimeUnit.MILLISECONDS)?.subscribe({
            DeviceInfoManager.INSTANCE.run {
                deviceInfo?.let {
                    // The cached device info changes only after the server accepts the command, so
                    // a failed request leaves the local state untouched.
                    it.store?.timerSwitch = if (value) 1 else 0
                    saveDeviceInfo(it)
                }
            }
            sendMessage(1060, value)
            EventBus.getDefault().post(MessageEvent(MessageEventAction.UPDATE_IN_VOICE_CONTENT))
        },{
            // On failure the view gets the API message (blank for other errors) together with the
            // requested value.
            sendMessage(1061, when (it) {
                is ApiException -> it.displayMessage
                else -> ""
            },value)
        })
    }


    //播放默认语音
    fun playDefaultAudio(storageId: Int, audioContent: String, templateId: Int) {
        val bellNo = DeviceInfoManager.INSTANCE.deviceInfo?.openBellInfo?.bellNo ?: ""
        val resources = "[\"$bellNo\"]"
        // The content is escaped because it is user text placed inside a quoted string, while
        // templateId is inserted as a bare number.
        val parameters =
            "[[\"AUDIO_SET\",{\"content\": \"${jsonEscape(audioContent)}\",\"templateId\":$templateId}]]"
        NetworkManager.INSTANCE.apiService?.deviceSetting(resources, parameters)
            ?.compose(ResponseTransformer.INSTANCE.handleResult())?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.subscribe({
                // The response is keyed by bell number, and its value is the serial used to poll
                // the operation.
                val serial = it[bellNo] as String? ?: ""
                checkPlayAudioStatus(serial, storageId, audioContent, templateId)
            }, {
                sendMessage(1080, when (it) {
                    is ApiException -> it.displayMessage
                    else -> ""
                })
            })
    }

    /**
     * requestTimes is local to this call and is captured by the nested function, so each play
     * request gets its own retry count.
     */
    private fun checkPlayAudioStatus(serial: String, storageId: Int, audioContent: String,templateId: Int){

        //检查状态
        var requestTimes = 0

        // The first poll runs at once and later polls wait 2000 ms. The status arrives as a
        // Double, and a missing status is read as 3, which leads to another poll.
        fun checkPlayAudioStatusRequest() {
            NetworkManager.INSTANCE.apiService?.checkDeviceOperate(serial)
                ?.compose(ResponseTransformer.INSTANCE.handleResult())?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.delaySubscription(if(requestTimes<=0) 0L else 2000L,TimeUnit.MILLISECONDS)
                ?.subscribe({ it ->
                    when (if(it["status"] != null) (it["status"] as Double).toInt() else 3) {
                        // Status 2 means the device is playing, so the new content, storage id and
                        // template are written to the cached device info.
                        2 -> DeviceInfoManager.INSTANCE.run {  //播放中 成功
                            deviceInfo?.let {
                                it.info?.audioContent = audioContent
                                it.info?.storageId = storageId
                                it.info?.customAudioTemplateId = templateId
                                saveDeviceInfo(it)

                            }
                            EventBus.getDefault().post(MessageEvent(MessageEventAction.UPDATE_IN_VOICE_CONTENT))
                            sendMessage(1079, "播放成功")
                        }
                        else -> {    //检查失败 设为等待
                            // The count starts at 0 and is raised after each failed poll, so up to
                            // 11 polls run, about 20 seconds in total, before the timeout message.
                            if (requestTimes >= 10) {//超时
                                sendMessage(1080, "状态检测超时")
                            }
                            else {
                                requestTimes ++
                                checkPlayAudioStatusRequest()
                            }
                        }
                    }
                }, {
                    // A request error ends the polling at once, with no retry.
                    sendMessage(1080, when (it) {
                        is ApiException -> it.displayMessage
                        else -> ""
                    })
                })
        }
        checkPlayAudioStatusRequest()   //自动检测
    }

    //删除默认语音
    fun deleteDefaultAudio(deleStorageId: Int) {
        // Deletes one stored item by id.
        val parametersStr = "[[\"delete\",[$deleStorageId]]]"
        NetworkManager.INSTANCE.apiService?.defaultAudioCommand(parametersStr)?.compose(
            ResponseTransformer.INSTANCE.handleResult()
        )?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.delaySubscription(500, TimeUnit.MILLISECONDS)?.subscribe({
            // The event lets other screens reload their voice content after the delete.
            EventBus.getDefault().post(MessageEvent(MessageEventAction.UPDATE_IN_VOICE_CONTENT))
            sendMessage(1077, "删除成功")

        }, {
            sendMessage(1078, when (it) {
                is ApiException -> it.displayMessage
                else -> ""
            })
        })
    }
    //删除固定语音

    fun deleteFixedAudio(storageId : Int){
        // Same flow as the default delete, but sent through the fixed-audio command, and it
        // reports with the same message codes.
        val parametersStr = "[[\"delete\",[$storageId]]]"
        NetworkManager.INSTANCE.apiService?.fixedAudioCommand(parametersStr)?.compose(
            ResponseTransformer.INSTANCE.handleResult()
        )?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.delaySubscription(500, TimeUnit.MILLISECONDS)?.subscribe({
            EventBus.getDefault().post(MessageEvent(MessageEventAction.UPDATE_IN_VOICE_CONTENT))
            sendMessage(1077, "删除成功")

        }, {
            sendMessage(1078, when (it) {
                is ApiException -> it.displayMessage
                else -> ""
            })
        })
    }
}
