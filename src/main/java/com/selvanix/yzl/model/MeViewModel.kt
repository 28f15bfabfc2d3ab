package com.selvanix.yzl.model

import android.os.Bundle
import app.base.BaseViewModel
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.network.ApiException
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import org.greenrobot.eventbus.EventBus

/**
 * Fetches the unread message count for the Me tab: 1029 carries the UnReadMessageBean, 1030 the
 * failure message. The count also goes out as MESSAGE_NUM_CHANGE for the tab badge.
 */
class MeViewModel : BaseViewModel() {

    override fun initData(savedInstanceState: Bundle?) {
        getUnReadMessageNum()
    }

    override fun onDestory() {
    }

    /**
     * 获取未读消息数
     */
    fun getUnReadMessageNum() {
        NetworkManager.INSTANCE.getApiService()?.getUnReadMessageNum()
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.subscribe({
                sendMessage(1029, it)
                EventBus.getDefault().post(MessageEvent(MessageEventAction.MESSAGE_NUM_CHANGE, it.count ?: 0))
            }, {
                sendMessage(1030, if (it is ApiException) it.displayMessage else "")
            })
    }
}
