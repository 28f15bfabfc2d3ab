/*
 * Loads the store staff list and posts it with code 1023, or posts an error message with code
 * 1024; the text is empty for errors other than ApiException.
 */
package com.selvanix.yzl.model

import android.os.Bundle
import app.base.BaseViewModel
import com.selvanix.yzl.entity.EmployeeListBean
import com.selvanix.yzl.network.ApiException
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import java.util.concurrent.TimeUnit

class StaffSettingViewModel : BaseViewModel() {

    fun getStaffList(isDelay: Boolean? = false) {
        NetworkManager.INSTANCE.getApiService()?.getStoreStaffList()
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.delaySubscription(if (isDelay == true) 300 else 0, TimeUnit.MILLISECONDS)
            ?.subscribe({ t: EmployeeListBean ->
                sendMessage(1023, t)
            }, { t ->
                sendMessage(1024, if (t is ApiException) t.displayMessage else "")
            })
    }

    override fun initData(bundle: Bundle?) {
        // The first load waits 300 ms before subscribing, while later calls made without an
        // argument run without delay.
        getStaffList(true)
    }

    override fun onDestory() {
    }
}
