/*
 * Fetches a tutorial list once the view model initializes and hands it to the view through
 * numbered messages. The request goes through the result and scheduler transformers and waits 500
 * ms before subscribing. The returned JSON content is then parsed into a HelpResultBean: message
 * 1025 carries its list or null, and 1026 carries an error text.
 */
package com.selvanix.yzl.model

import android.os.Bundle
import android.text.TextUtils
import app.base.BaseViewModel
import app.util.GsonUtils
import com.selvanix.yzl.entity.HelpResultBean
import com.selvanix.yzl.network.ApiException
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import java.util.concurrent.TimeUnit

class HelpViewModel : BaseViewModel() {

    override fun initData(bundle: Bundle?) {
        getTeachList()
    }

    override fun onDestory() {

    }

    fun getTeachList() {
        NetworkManager.INSTANCE.getApiService()?.getTeachList("wifi_device_network_tutorial")?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.delaySubscription(500, TimeUnit.MILLISECONDS)
                ?.subscribe({
                    // Empty or null content skips parsing, so the view gets 1025 with null rather
                    // than an empty list.
                    if (!TextUtils.isEmpty(it.content)) {
                        val helpResultBean = GsonUtils.instance.value.fromJson<HelpResultBean>(it.content, HelpResultBean::class.java)
                        sendMessage(1025, helpResultBean?.list)
                    }else{
                        sendMessage(1025, null)
                    }
                }, {
                    // Only an ApiException supplies a display message; any other error sends an
                    // empty string.
                    sendMessage(1026, if (it is ApiException) it.displayMessage else "")

                })
    }

}
