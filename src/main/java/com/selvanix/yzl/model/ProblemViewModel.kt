/*
 * Fetches the help-manual article, parses its content JSON into a ProblemResultBean kept in this
 * view model, and posts the parsed list. getProblemResultJson then wraps one chosen problem,
 * together with the stored resource, back into JSON. The fetch has to finish first for that
 * resource to be present.
 */
package com.selvanix.yzl.model

import android.os.Bundle
import app.base.BaseViewModel
import app.util.GsonUtils
import com.selvanix.yzl.entity.ArticleInfoBean
import com.selvanix.yzl.entity.ProblemResultBean
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import java.util.concurrent.TimeUnit

class ProblemViewModel : BaseViewModel() {
    private var problemResultBean: ProblemResultBean? = null

    fun getProblemList() {
        NetworkManager.INSTANCE.getApiService()?.getArticle("help_manual")
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.delaySubscription(500, TimeUnit.MILLISECONDS)
            ?.subscribe({ t: ArticleInfoBean ->
                try {
                    // A parse failure posts null under the same code as a request failure, so the
                    // receiver gets one message either way. A parsed result with no list also
                    // posts null.
                    problemResultBean = GsonUtils.instance.value
                        .fromJson(t.content, ProblemResultBean::class.java)
                    sendMessage(1081, problemResultBean?.list)
                } catch (ignored: Exception) {
                    sendMessage(1081, null)
                }
            }, { t ->
                sendMessage(1081, null)
            })
    }

    fun getProblemResultJson(problem: ProblemResultBean.ProblemBean): String {
        val resultBean = ProblemResultBean()
        // The resource is null if the article was never parsed, and the result always holds
        // exactly one problem.
        resultBean.resource = problemResultBean?.resource
        resultBean.list = arrayListOf(problem)
        return GsonUtils.instance.value.toJson(resultBean)
    }

    override fun initData(bundle: Bundle?) {
        getProblemList()
    }

    override fun onDestory() {

    }
}
