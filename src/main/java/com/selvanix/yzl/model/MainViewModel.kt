/*
 * Runs the main screen's background work. initData sets both socket listeners, registers the
 * minute-tick receiver and starts the bell-info request, and onDestory clears the listeners and
 * unregisters the receiver. The bell info is saved in DeviceInfoManager and announced on EventBus.
 * Auth and heartbeat both read the bell number from that saved info, so neither is sent before a
 * bell is known. Incoming socket text is parsed here: errors become event 1100, and visit notices
 * become local notifications numbered by noticeId.
 */
package com.selvanix.yzl.model

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import app.base.BaseViewModel
import app.util.GsonUtils
import app.util.NotificationManagerHolder
import app.util.SpUtils
import com.selvanix.yzl.Application
import com.selvanix.yzl.R
import com.selvanix.yzl.activity.NotificationRouteActivity
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.entity.SocketAuthRequestBean
import com.selvanix.yzl.entity.SocketHeartbeatRequestBean
import com.selvanix.yzl.entity.SocketNoticeBean
import com.selvanix.yzl.entity.SocketResultBean
import com.selvanix.yzl.manager.DeviceInfoManager
import com.selvanix.yzl.manager.LoginManager
import com.selvanix.yzl.network.ApiException
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.OnSocketManagerListener
import com.selvanix.yzl.network.OnSocketMessageListener
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import com.selvanix.yzl.network.SocketManager
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Main screen: bell info for the header, the WebSocket session (auth, minute heartbeat, visit
 * notices) and the minute/hour ticks. 1013 clears the header, 1100 toasts a String.
 */
class MainViewModel : BaseViewModel() {

    /**
     * The cmd values are written into outgoing requests and compared with the cmd of incoming
     * results. The channel id links each notification to the channel that showNotice creates.
     */
    companion object {
        const val CMD_AUTH = "AUTH"
        const val CMD_HEARTBEAT = "HEARTBEAT"
        const val CMD_NOTICE = "NOTICE"
        const val NOTICE_CHANNEL_ID = "visit_notice"
    }

    /**
     * Incremented before each notify, so notices get ids 1, 2, 3 and none replaces an earlier one.
     * The counter restarts with each new view model.
     */
    private var noticeId = 0

    // ACTION_TIME_TICK arrives on every minute boundary; minute 0 is also the hour tick.
    private val timeTickReceiver = object : BroadcastReceiver() {
        // At 14:00 both the minute and the hour events are posted; at 14:01 only the minute event
        // is.
        override fun onReceive(context: Context?, intent: Intent?) {
            EventBus.getDefault().post(MessageEvent(MessageEventAction.TIME_UPDATE_BY_ON_THE_MINUTE))
            if (Calendar.getInstance().get(Calendar.MINUTE) == 0) {
                EventBus.getDefault().post(MessageEvent(MessageEventAction.TIME_UPDATE_BY_ON_THE_HOUR))
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both listeners go on the shared SocketManager instance and are set back to null in
        // onDestory.
        SocketManager.INSTANCE.setSocketMessageListener(object : OnSocketMessageListener {
            override fun onMessage(msg: String) {
                onSocketMessage(msg)
            }
        })
        SocketManager.INSTANCE.setSocketManagerListener(object : OnSocketManagerListener {
            // A new connection is authenticated first, whatever message opened it.
            override fun onOpen() {
                setSocketAuth()
            }

            override fun onClose() {
            }

            override fun onError() {
            }
        })
        // ACTION_TIME_TICK is delivered only to receivers registered in code. With a null context
        // nothing is registered, and nothing is unregistered later.
        context?.registerReceiver(timeTickReceiver, IntentFilter(Intent.ACTION_TIME_TICK))
        getOpenBellInfo()
    }

    override fun onDestory() {
        SocketManager.INSTANCE.setSocketMessageListener(null)
        SocketManager.INSTANCE.setSocketManagerListener(null)
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is swallowed here.
        try {
            context?.unregisterReceiver(timeTickReceiver)
        } catch (e: Exception) {
        }
    }

    //获取铃铛信息，保存后通知刷新
    fun getOpenBellInfo() {
        // With no API service the safe-call chain does nothing, and no 1013 is sent. The request
        // starts 300 ms after subscription, and the subscription is not kept.
        NetworkManager.INSTANCE.getApiService()?.getBellInfo()
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.delaySubscription(300, TimeUnit.MILLISECONDS)
            ?.subscribe({
                DeviceInfoManager.INSTANCE.saveDeviceInfo(it)
                EventBus.getDefault().post(MessageEvent(MessageEventAction.DEVICE_INFO_IS_UPDATE, it))
            }, {
                // Errors other than ApiException send an empty string, so the header is still
                // cleared.
                sendMessage(1013, if (it is ApiException) it.displayMessage else "")
            })
    }

    //长连接鉴权，没有主机时不发送
    fun setSocketAuth() {
        // An empty or null bell number returns at once, so an auth attempted before bell info
        // loads sends nothing.
        val bellNo = DeviceInfoManager.INSTANCE.getDeviceInfo()?.openBellInfo?.bellNo
        if (TextUtils.isEmpty(bellNo)) return
        // The request carries the bell number, the AUTH command and the login authorization.
        val request = SocketAuthRequestBean(bellNo, CMD_AUTH, LoginManager.INSTANCE.getAuthorization())
        SocketManager.INSTANCE.send(GsonUtils.instance.value.toJson(request))
    }

    //长连接心跳，断开时由它重新连接
    fun sendSocketHeartbeat() {
        val bellNo = DeviceInfoManager.INSTANCE.getDeviceInfo()?.openBellInfo?.bellNo
        if (TextUtils.isEmpty(bellNo)) return
        // Unlike the auth request, no authorization is included, only the bell number and the
        // command.
        SocketManager.INSTANCE.send(GsonUtils.instance.value.toJson(SocketHeartbeatRequestBean(bellNo, CMD_HEARTBEAT)))
    }

    /**
     * Runs on the socket thread. A reply with a non-zero error is toasted; a visit notice raises a
     * local notification when the store's sensing reminder is on.
     */
    private fun onSocketMessage(msg: String) {
        // Text that fails to parse, or parses to null, is dropped without any message.
        val result = try {
            GsonUtils.instance.value.fromJson<SocketResultBean>(msg, SocketResultBean::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        // A missing error field counts as 0, meaning success.
        val error = result.error ?: 0
        if (error != 0) {
            if (!TextUtils.isEmpty(result.message)) {
                // An error reply with an empty message is dropped silently.
                sendMessage(1100, result.message)
            }
            return
        }
        if (result.cmd == CMD_NOTICE) {
            // The same text is parsed again as the notice type to read its message.
            val notice = GsonUtils.instance.value.fromJson<SocketNoticeBean>(msg, SocketNoticeBean::class.java)
            // The key uses the logged-in user's orgId: orgId 12 reads notification_12, and with no
            // user the key reads notification_null.
            if (SpUtils.getBoolean("notification_${LoginManager.INSTANCE.getUser()?.orgId}")) {
                showNotice(notice?.message ?: "")
            }
        }
    }

    private fun showNotice(message: String) {
        // Without an application context no notification is shown.
        val appContext = Application.appContext ?: return
        // The NotificationManager is fetched once and cached in a shared holder for later notices.
        if (NotificationManagerHolder.notificationManager == null) {
            NotificationManagerHolder.notificationManager =
                appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        val manager = NotificationManagerHolder.notificationManager ?: return
        // Channels exist only from API 26. Creating the same id on every notice still leaves one
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(NOTICE_CHANNEL_ID, "感应提醒", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // A tap goes back to the main screen, or to startup when the session is gone.
        val intent = Intent(appContext, NotificationRouteActivity::class.java)
            .putExtra("targetPage", "main")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notice share one PendingIntent,
        // whose extras are refreshed each time.
        val pendingIntent = PendingIntent.getActivity(
            appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(appContext, NOTICE_CHANNEL_ID)
            .setSmallIcon(R.mipmap.icon_desktop_round)
            .setContentTitle("感应提醒")
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(++noticeId, notification)
    }
}
