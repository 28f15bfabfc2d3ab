/*
 * Loads the store list, adds stores and switches between them through Rx request chains, reporting
 * results with numbered sendMessage codes. A switch takes two requests in a fixed order:
 * changeStore saves the new orgId onto the stored user, then getOpenBellInfo fetches and saves
 * device info and posts CHANGE_STORE over EventBus. addStore does the same device-info refresh and
 * event post without the switch request.
 */
package com.selvanix.yzl.model

import android.os.Bundle
import app.base.BaseViewModel
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.manager.DeviceInfoManager
import com.selvanix.yzl.manager.LoginManager
import com.selvanix.yzl.network.ApiException
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class StoreViewModel : BaseViewModel() {
    override fun initData(bundle: Bundle?) {
        // The first load passes true, so the request is delayed 300 ms.
        getStoreList(true)
    }

    override fun onDestory() {

    }

    /**
     * 获取门店列表
     */
    fun getStoreList(isCheckFirstEnter: Boolean? = false) {
        val response = NetworkManager.INSTANCE.apiService?.getStoreList()
        response?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.delaySubscription((if (isCheckFirstEnter == true) 300L else 0L), TimeUnit.MILLISECONDS)
            ?.subscribe({
                sendMessage(1085, it)
            }, {
                sendMessage(1086, if (it is ApiException) it.displayMessage else "")
            })
    }

    fun addStore() {
        val response = NetworkManager.INSTANCE.apiService?.getBellInfo()
        response?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.subscribe({
                // Device info is saved before CHANGE_STORE is posted so receivers read the
                // refreshed value, and failures report 1088.
                DeviceInfoManager.INSTANCE.saveDeviceInfo(it)
                EventBus.getDefault()
                    .post(MessageEvent(MessageEventAction.CHANGE_STORE, it))
            }, {
                sendMessage(1088, if (it is ApiException) it.displayMessage else "")
            })
    }

    /**
     * 切换门店
     */
    fun changeStore(id: Int?) {
        val response = NetworkManager.INSTANCE.apiService?.changeStore(id)
        response?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.delaySubscription(500, TimeUnit.MILLISECONDS)
            ?.subscribe({
                // 保存用户信息
                var orgId = 0
                try {
                    // A null orgId throws from !! and a non-numeric one throws from toInt; both
                    // are caught and leave orgId at 0.
                    orgId = it.orgId!!.toInt()
                } catch (e: java.lang.Exception) {

                }
                val user = LoginManager.INSTANCE.getUser()
                // Inside let, it is the stored user, not the response; with no stored user nothing
                // is saved, but bell info is still fetched.
                user?.let {
                    it.orgId = orgId
                    LoginManager.INSTANCE.saveUser(it)
                }

                // Runs only after the user is saved, so the device-info refresh completes the
                // switch.
                getOpenBellInfo()
            }, {
                sendMessage(1088, if (it is ApiException) it.displayMessage else "")
            })
    }
    /*
    * 请求开台提铃信息
    * */
    private fun getOpenBellInfo(){
        val response = NetworkManager.INSTANCE.apiService?.getBellInfo()
        response?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.subscribe({
                DeviceInfoManager.INSTANCE.saveDeviceInfo(it)
                EventBus.getDefault().post(MessageEvent(MessageEventAction.CHANGE_STORE, it))
                sendMessage(1087, it)
            }, {
                // Any failure here, ApiException or not, reports the same fixed switch-error text
                // under 1088, the code the other failures in this class use.
                sendMessage(1088, "切换门店错误")
            })
    }
}
