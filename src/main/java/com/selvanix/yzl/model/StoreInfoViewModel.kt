/*
 * Drives a store-info screen: initData starts repeated Tencent location updates and forwards each
 * fix as a Latlng through sendMessage, and onDestory unregisters that listener. Replacing the
 * business-license image takes two requests: the file upload returns a bean whose id a second save
 * command links to the user's org. Store coordinates, bell info and the cancel request each run as
 * an Rx chain through handleResult and applySchedulers, reporting through numbered sendMessage
 * codes. Saves that change stored data also post an EventBus event, and logout closes the socket
 * before restarting at LoginActivity.
 */
package com.selvanix.yzl.model

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.selvanix.yzl.activity.LoginActivity
import com.selvanix.yzl.entity.BusinessLicenseImgBean
import com.selvanix.yzl.entity.Latlng
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.manager.DeviceInfoManager
import com.selvanix.yzl.manager.LoginManager
import com.selvanix.yzl.network.ApiException
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import com.selvanix.yzl.network.SocketManager
import app.base.BaseViewModel
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

class StoreInfoViewModel : BaseViewModel() {

    override fun initData(bundle: Bundle?) {
        getLocation()
    }

    override fun onDestory() {
        // Removal only runs when getLocation has created a listener, and it goes to the same
        // manager instance the listener was registered with.
        locationListener?.let {
            mLocationManager?.removeUpdates(it)
        }
    }

    //开启定位
    private var mLocationManager: TencentLocationManager? = null
    /**
     * Kept in a field so onDestory can remove exactly the object registered in getLocation.
     */
    private var locationListener: TencentLocationListener? = null
    private fun getLocation() {
        mLocationManager = TencentLocationManager.getInstance(context)
        val request = TencentLocationRequest.create()//用create方式构造一个定位请求
        // Updates repeat at this interval, so the listener fires many times while the screen
        // lives, not once.
        request.interval = 2000
        request.requestLevel = 3//设置定位请求的location_level
        request.isAllowGPS=true
        //需要定位的listener +TencentLocationRequest()定位请求的request信息
        locationListener = object : TencentLocationListener {
            override fun onLocationChanged(location: TencentLocation?, code: Int, reason: String?) {
                // Code and reason are not checked, so a failed fix is still sent, and a null
                // location becomes Latlng(0.0, 0.0).
                sendMessage(1011, Latlng(location?.latitude ?: 0.0, location?.longitude ?: 0.0))
            }

            override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
            }
        }
        mLocationManager?.requestLocationUpdates(request, locationListener)
    }

    /**
     * 更新营业执照
     */
    fun updateBusinessImage(path: String) {
        // An empty path skips the upload and reports 1022 with a fixed error text.
        if (!TextUtils.isEmpty(path)) {
            val uploadFile: File = File(path)
            val requestBody = RequestBody.create(MediaType.parse("image/png"), uploadFile)
            val fileImg = MultipartBody.Part.createFormData("file", uploadFile.name, requestBody)

            val timestamp: Long = System.currentTimeMillis()
            val userToken = LoginManager.INSTANCE.getAuthorization()
            // The token alone goes under userSign and the token followed by the timestamp goes
            // under userSignHash; token abc at timestamp 1700 gives userSignHash abc1700.
            val userSign: String = userToken + timestamp

            val params = hashMapOf<String, String?>(
                "type" to "businessLicense",
                "timestamp" to timestamp.toString(),
                "userSign" to userToken,
                "userSignHash" to userSign
            )
            // If apiService is null the whole chain is skipped and no message is sent.
            val response = NetworkManager.INSTANCE.apiService?.uploadImage(params, fileImg)
            response?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.delaySubscription(800, TimeUnit.MILLISECONDS)
                ?.subscribe({
                    // The upload only stores the file; the returned bean's id still has to be
                    // saved onto the org before the license changes.
                    updateServiceBusinessImage(it)
                }, {
                    // Only an ApiException carries display text; any other error reports 1022 with
                    // an empty string.
                    sendMessage(1022, if (it is ApiException) it.displayMessage else "")
                })
        } else {
            sendMessage(1022, "路径读取错误")
        }
    }

    //更新服务器营业执照图片
    private fun updateServiceBusinessImage(bean: BusinessLicenseImgBean) {
        val orgId = LoginManager.INSTANCE.getUser()?.orgId?.toString() ?: ""
        // The command is built by plain concatenation with no escaping; orgId 12 and bean.id 34
        // give [["save",{"id":12,"businessLicenseImgId":34}]].
        val saveCommand = "[[\"save\",{" +
                "\"id\":" + orgId + "," +
                "\"businessLicenseImgId\":" + bean.id +
                "}]]"
        val response = NetworkManager.INSTANCE.apiService?.orgCommand(saveCommand)
        response?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.subscribe({
                // Besides the 1021 message to this screen, STORE_INFO_HAD_CHANGE tells other
                // subscribers that the stored store data changed.
                sendMessage(1021, it)
                EventBus.getDefault()
                    .post(MessageEvent(MessageEventAction.STORE_INFO_HAD_CHANGE))
            }, {
                sendMessage(1022, if (it is ApiException) it.displayMessage else "")
            })
    }

    //更新经纬度位置信息
    fun updateLocation(latlng: Latlng) {
        val storeId = DeviceInfoManager.INSTANCE.getDeviceInfo()?.store?.storeId?.toString() ?: ""
        // Unlike the id, lat and lng are written as quoted strings; store 7 at 31.2, 121.5 gives
        // [["save",{"id":7,"lat":"31.2","lng":"121.5"}]].
        val saveCommand = "[[\"save\",{" +
                "\"id\":" + storeId + "," +
                "\"lat\":\"" + latlng.lat + "\"" + "," +
                "\"lng\":\"" + latlng.lng + "\"" +
                "}]]"

        val response = NetworkManager.INSTANCE.apiService?.storeCommand(saveCommand)
        response?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.delaySubscription(800, TimeUnit.MILLISECONDS)
            ?.subscribe({
                // Success sends 1019 with the result and posts STORE_INFO_HAD_CHANGE, while
                // failure sends 1020.
                sendMessage(1019, it)
                EventBus.getDefault()
                    .post(MessageEvent(MessageEventAction.STORE_INFO_HAD_CHANGE))
            }, {
                sendMessage(1020, if (it is ApiException) it.displayMessage else "")
            })

    }

    /**
     * 登出
     */
    fun logout() {
        // Nothing happens unless LoginManager reports the logout went through, and the socket is
        // closed before the login screen starts.
        if (LoginManager.INSTANCE.logout()) {
            //关闭socket
            SocketManager.INSTANCE.closeSocket()
            val intent = Intent(context, LoginActivity::class.java)
            // CLEAR_TASK together with NEW_TASK drops the current task, so LoginActivity becomes
            // its only activity and back cannot return here.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent)
        }
    }

    /**
     * 申请注销账号
     */
    fun requestCancelAccount() {
        // The bell-info response body is discarded; only success or failure matters, sent as 1099
        // or 1098 with no payload.
        val response = NetworkManager.INSTANCE.apiService?.getBellInfo()
        response?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.delaySubscription(500, TimeUnit.MILLISECONDS)
            ?.subscribe({
                sendMessage(1099, null)
            }, {
                sendMessage(1098, null)
            })
    }

    fun getOpenBellInfo(){
        val response = NetworkManager.INSTANCE.apiService?.getBellInfo()
        response?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.delaySubscription(500, TimeUnit.MILLISECONDS)
            ?.subscribe({
                // Device info is saved before DEVICE_INFO_IS_UPDATE is posted, so receivers that
                // read DeviceInfoManager see the new value.
                DeviceInfoManager.INSTANCE.saveDeviceInfo(it)
                EventBus.getDefault().post(MessageEvent(MessageEventAction.DEVICE_INFO_IS_UPDATE, it))
            }, {
                sendMessage(1013, if (it is ApiException) it.displayMessage else "")
            })
    }
}
