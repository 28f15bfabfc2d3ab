/*
 * Loads the message list one page at a time and reports each result or error to the view through
 * sendMessage. getMessageList keeps a page counter: a refresh resets it to 1 and a load-more moves
 * it forward. initData starts a refresh that waits 500 ms before subscribing.
 */
package com.selvanix.yzl.model

import android.os.Bundle
import app.base.BaseViewModel
import com.selvanix.yzl.entity.MessageDataBean
import com.selvanix.yzl.network.ApiException
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import java.util.concurrent.TimeUnit

class MessageViewModel : BaseViewModel() {
    private var page = 1
    fun getMessageList(isLoadMore: Boolean = false, isDelay: Boolean? = false) {
        if (isLoadMore) {
            // A load-more moves the counter forward before the request, so the request asks for
            // the next page.
            page++
        } else {
            page = 1
        }
        val requestPage = page
        // The Pair's first value is true for a first-page result. It reads the page that was
        // requested, not the page when the response arrives.
        NetworkManager.INSTANCE.getApiService()?.getMessageList(requestPage.toString())
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.delaySubscription(if (isDelay == true) 500 else 0, TimeUnit.MILLISECONDS)
            ?.subscribe({ t: MessageDataBean -> sendMessage(1027, Pair(requestPage <= 1, t)) }, { t ->
                if (isLoadMore && page == requestPage) {
                    page--
                }
                sendMessage(1028, if (t is ApiException) t.displayMessage else "")
            })
    }

    override fun initData(bundle: Bundle?) {
        getMessageList(false, true)
    }

    override fun onDestory() {
    }
}
