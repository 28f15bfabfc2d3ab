/*
 * Loads the home screen's seven-day summary and today's hourly visit counts on init, and fetches
 * bell device info when asked. Results reach the view as message pairs: 1014/1015 for the
 * seven-day data and 1016/1017 for the hourly stats. A bell info failure sends 1013, while bell
 * info itself is posted on the EventBus as DEVICE_INFO_IS_UPDATE.
 */
package com.selvanix.yzl.model

import android.os.Bundle
import app.base.BaseViewModel
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.manager.DeviceInfoManager
import com.selvanix.yzl.network.ApiException
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class HomeViewModel : BaseViewModel() {

    override fun initData(bundle: Bundle?) {
        updateData()
    }

    override fun onDestory() {

    }

    /**
     * Both requests start together and finish independently, so their messages may reach the view
     * in either order.
     */
    fun updateData() {
        getNearlySevenDaysData()
        getHourStat()
    }

    //获取铃铛信息，已缓存时直接发送
    fun getOpenBellInfo() {
        // When device info is already saved, the cached copy is posted straight away with no
        // request. Otherwise the fetched info is saved first, so later calls use the cache.
        if (DeviceInfoManager.INSTANCE.getDeviceInfo() == null) {
            NetworkManager.INSTANCE.getApiService()?.getBellInfo()
                ?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.delaySubscription(300, TimeUnit.MILLISECONDS)
                ?.subscribe({
                    DeviceInfoManager.INSTANCE.saveDeviceInfo(it)
                    EventBus.getDefault().post(MessageEvent(MessageEventAction.DEVICE_INFO_IS_UPDATE, it))
                }, {
                    sendMessage(1013, if (it is ApiException) it.displayMessage else "")
                })
        } else {
            EventBus.getDefault().post(MessageEvent(MessageEventAction.DEVICE_INFO_IS_UPDATE,DeviceInfoManager.INSTANCE.getDeviceInfo()))
        }
    }

    /**
     * 获取近7天人信数据
     */
    private fun getNearlySevenDaysData() {
        NetworkManager.INSTANCE.getApiService()?.getNearlySevenDaysData()
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.subscribe({
                sendMessage(1014, it)
            }, {
                sendMessage(1015, if (it is ApiException) it.displayMessage else "")
            })
    }

    /**
     * 获取当天按小时统计的访问数据
     */
    private fun getHourStat() {
        // The date is formatted in the device's default time zone, so "today" follows the phone's
        // clock.
        val fmt = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = fmt.format(Date())
        NetworkManager.INSTANCE.getApiService()?.getHourStat(currentDate, "visit")
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.subscribe({
                sendMessage(1016, it)
            }, {
                sendMessage(1017, if (it is ApiException) it.displayMessage else "")
            })
    }
}
