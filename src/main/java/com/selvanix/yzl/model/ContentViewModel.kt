/*
 * Loads a help article chosen by the launching Intent's action extra and delivers its parsed item
 * list as message 1097, where null stands for any failure.
 */
package com.selvanix.yzl.model

import android.os.Bundle
import app.base.BaseViewModel
import app.util.GsonUtils
import com.selvanix.yzl.entity.ContentResultBean
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

class ContentViewModel : BaseViewModel() {
    var action: String? = null
    override fun initData(args: Bundle?) {
         // action is set here, so getContents run before initData requests an empty type.
         action = intent?.getStringExtra("action")
        getContents()
    }



    fun getContents() {
        // Only the two known actions map to an article type; anything else, including a missing
        // extra, sends an empty string.
        val type = when {
            action == "PaymentService" -> "android_payment_teach"
            action == "NotificationSetting" -> "android_notification_teach"
            else -> null
        }
        NetworkManager.INSTANCE.apiService?.getArticle(type ?: "")
                ?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.delaySubscription(500, TimeUnit.MILLISECONDS)
                ?.subscribe( {
                    try {
                        // The article body arrives as URL-encoded JSON; a failure in decoding or
                        // parsing falls to the catch and sends null.
                        val json = URLDecoder.decode(it.content, "UTF-8")
                        val contentBean = GsonUtils.instance.value.fromJson<ContentResultBean>(json, ContentResultBean::class.java)
                        sendMessage(1097, contentBean?.list)
                    } catch (e: Exception) {
                        sendMessage(1097, null)
                    }
                } ,{
                    sendMessage(1097, null)
                })
    }

    override fun onDestory() {
    }
}
