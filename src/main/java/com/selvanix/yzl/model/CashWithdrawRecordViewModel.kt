/*
 * Pages through the withdrawal record list. It keeps the current page number between calls and
 * reports each page or error through sendMessage; initData loads the first page.
 */
package com.selvanix.yzl.model

import android.os.Bundle
import app.base.BaseViewModel
import com.selvanix.yzl.network.ApiException
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import java.util.concurrent.TimeUnit

class CashWithdrawRecordViewModel : BaseViewModel() {

    private var page = 1
    fun getScoreWithdrawRecord(loadMore: Boolean = false, isFirstLoad: Boolean? = false) {
        if (loadMore) {
            page ++
        } else {
            page = 1
        }
        // requestPage snapshots the page this call asked for, so the callbacks can flag first-page
        // results and see whether a newer call has since moved page.
        val requestPage = page
        NetworkManager.INSTANCE.apiService?.getWithdrawRecord(page = requestPage)
                ?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.delaySubscription(if (isFirstLoad == true) 500L else 0L, TimeUnit.MILLISECONDS)
                ?.subscribe( {
                    // The Boolean is true only for a page-1 result.
                    sendMessage(1053, (requestPage <= 1) to it)
                } ,{
                    // A failed load-more rolls page back, for example 3 back to 2, so the next
                    // load-more asks for 3 again; the rollback is skipped if another call already
                    // changed page.
                    if (loadMore && page == requestPage) page --
                    sendMessage(1054, if (it is ApiException) it.displayMessage else "")
                })
    }

    override fun onDestory() {
    }

    override fun initData(args: Bundle?) {
        getScoreWithdrawRecord(false, true)
    }
}
