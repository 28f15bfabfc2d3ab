/*
 * Drives shop registration. At start it takes one location fix and looks up the area for it.
 * checkDeviceNo validates the device number and records the outcome. checkAndRegister checks the
 * inputs and sends the registration, optionally followed by a temporary login. State passes
 * through fields: a successful checkDeviceNo must set deviceStatus before checkAndRegister
 * proceeds, and latlng and latlngAreaInfoEntity feed coordinates and area into the request only if
 * they have arrived by then.
 */
package com.selvanix.yzl.model

import android.os.Bundle
import android.text.TextUtils
import app.base.BaseViewModel
import app.util.GsonUtils
import com.baidu.mobstat.StatService
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.selvanix.yzl.Application
import com.selvanix.yzl.entity.AnPair
import com.selvanix.yzl.entity.Latlng
import com.selvanix.yzl.entity.LatlngAreaInfoEntity
import com.selvanix.yzl.entity.RegisterExtend
import com.selvanix.yzl.manager.LoginManager
import com.selvanix.yzl.network.ApiException
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import com.selvanix.yzl.utils.LogUtils
import java.security.SecureRandom

class RegisterViewModel : BaseViewModel() {
    private var latlng: Latlng? = null
    private var latlngAreaInfoEntity: LatlngAreaInfoEntity? = null
    private var mLocationManager: TencentLocationManager? = null
    private var locationListener: TencentLocationListener? = null
    /**
     * Holds whether the last device check passed and the message to show if it did not. It starts
     * as not passed, so a registration attempted before any check is refused.
     */
    private val deviceStatus = AnPair(false, "")

    private fun register(
        mobile: String?,
        account: String?,
        timestamp: String?,
        nonce: String?,
        name: String?,
        technicianId: String?,
        shopName: String?,
        shopPhone: String?,
        province: Int?,
        city: String?,
        captcha: String?,
        deviceNo: String?,
        address: String?,
        lat: Double?,
        lng: Double?,
        tmpLogin: Boolean? = false
    ) {
        val tid = (province?.toString() ?: "")
        val registerExtend =
            RegisterExtend(
                deviceNo,
                address,
                shopPhone,
                shopName,
                technicianId,
                tid,
                name,
                captcha,
                city,
                lat,
                lng
            )
        // The extra fields travel as one JSON string built from RegisterExtend, with province sent
        // as text; a null province becomes an empty string.
        val registerExtendJson = GsonUtils.instance.value.toJson(registerExtend)
        // random 8-digit key sent with the registration and reused for the temporary login
        val captchaKey = (SecureRandom().nextInt(89999999) + 10000000).toString()
        // Called with a key and its path before each request; tmpLogin does the same for its own
        // path.
        NetworkManager.INSTANCE.addHeaderPreventInterceptorUrls(
            "register",
            "/user/register/user"
        )
        NetworkManager.INSTANCE.getApiService()
            ?.register(mobile, account, timestamp, nonce, registerExtendJson, captchaKey)
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.subscribe({ t -> if (!TextUtils.isEmpty(t.code)) {
                // Success means the response has a non-empty code. That code and the same
                // captchaKey are what the temporary login sends.
                sendMessage(1009)
                if(tmpLogin == true) {
                    tmpLogin(mobile, captchaKey, t.code)
                }
            } else sendMessage(1010, "注册出错") }, { e -> sendMessage(1010, if (e is ApiException) e.displayMessage else "") })
    }

    fun checkAndRegister(deviceNo: String?, shopPhoneNo: String?, verifyCode: String?, tmpLogin: Boolean? = false) {
        if (TextUtils.isEmpty(deviceNo)) {
            sendMessage(1090, "设备号不能为空")
            return
        }
        // Relies on an earlier successful checkDeviceNo. A failed or never-run check returns its
        // stored message instead.
        if (!deviceStatus.first!!) {
            sendMessage(1090, deviceStatus.second)
            return
        }
        if (TextUtils.isEmpty(shopPhoneNo)) {
            sendMessage(1090, "手机号不能为空")
            return
        }
        if (TextUtils.isEmpty(verifyCode)) {
            sendMessage(1090, "验证码不能为空")
            return
        }
        // Sent only after all input checks pass, just before the request goes out.
        sendMessage(1091)
        StatService.onEvent(Application.appContext, "A035", "")
        val timestamp = System.currentTimeMillis().toString()
        val address = latlngAreaInfoEntity?.address
        val city = latlngAreaInfoEntity?.regionId
        // Without a location fix yet, the coordinates go as 0.0, and without an area lookup the
        // address and area id go as null.
        val lat = latlng?.lat ?: 0.0
        val lng = latlng?.lng ?: 0.0
        // The phone number serves as mobile, account and shop phone, and the timestamp doubles as
        // the nonce.
        register(
            shopPhoneNo,
            shopPhoneNo,
            timestamp,
            timestamp,
            null,
            null,
            address,
            shopPhoneNo,
            city,
            null,
            verifyCode,
            deviceNo,
            null,
            lat,
            lng,
            tmpLogin = tmpLogin
        )
    }


    private fun getLocation() {
        mLocationManager = TencentLocationManager.getInstance(context)
        val request = TencentLocationRequest.create()
        request.interval = 200
        request.requestLevel = 3
        request.isAllowGPS = true
        locationListener = object : TencentLocationListener {
            override fun onLocationChanged(
                location: TencentLocation?,
                error: Int,
                reason: String?
            ) {
                val lat = location?.latitude ?: 0.0
                val longgt = location?.longitude ?: 0.0
                // A null location or coordinates that are not above zero are ignored, and updates
                // keep coming. The first fix with both values above zero is kept, starts the area
                // lookup and unregisters the listener, so only one fix is used.
                if (lat > 0 && longgt > 0) {
                    latlng = Latlng(lat, longgt)
                    getOrgAreaInfoByLatlng(latlng)
                    locationListener?.let { mLocationManager?.removeUpdates(it) }
                }
            }

            override fun onStatusUpdate(name: String?, status: Int, desc: String?) {}

        }
        mLocationManager?.requestLocationUpdates(request, locationListener)
    }

    private fun getOrgAreaInfoByLatlng(latlng: Latlng?) {
        NetworkManager.INSTANCE.getApiService()
            ?.getAllIdByCoordinate(latlng?.lat?.toFloat(), latlng?.lng?.toFloat())
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.subscribe({ t -> this@RegisterViewModel.latlngAreaInfoEntity = t }, {})
    }

    private fun tmpLogin(mobile: String?, captha: String?, code: String?) {
        NetworkManager.INSTANCE.addHeaderPreventInterceptorUrls(
            "tmpLogin",
            "/api/mobile/v1/user/tmpLogin"
        )
        NetworkManager.INSTANCE.getApiService()
            ?.tmpLogin(mobile, captha, code)
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.subscribe({ t ->
                LogUtils.INSTANCE.d("_________Authorization", "tmpLogin")
                // The outcome depends on whether LoginManager accepted the user. A request error
                // gives the same failure code as a rejected save.
                if(LoginManager.INSTANCE.saveUser(t)) {
                    sendMessage(1093)
                } else {
                    sendMessage(1092)
                }
            }, { sendMessage(1092) })
    }

    fun checkDeviceNo(deviceNo: String?) {
        // An empty number fails locally without a request, and unlike the network outcomes this
        // message carries no payload.
        if (TextUtils.isEmpty(deviceNo)) {
            deviceStatus.first = false
            deviceStatus.second = "设备编号为空"
            sendMessage(1089)
            return
        }
        NetworkManager.INSTANCE.getApiService()?.checkDeviceNo(deviceNo)
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.subscribe({
                LogUtils.INSTANCE.d("checkDeviceNoService success")
                deviceStatus.first = true
                deviceStatus.second = ""
                sendMessage(1089, deviceStatus)
            }, {
                val errorMsg = if (it is ApiException) it.displayMessage else ""
                LogUtils.INSTANCE.d("checkDeviceNoService error:$errorMsg")
                deviceStatus.first = false
                deviceStatus.second = errorMsg
                sendMessage(1089, deviceStatus)
            })
    }

    override fun initData(bundle: Bundle?) {
        getLocation()
    }

    override fun onDestory() {
        // Stops location updates in case no usable fix arrived before the view model ended.
        locationListener?.let { mLocationManager?.removeUpdates(it) }
    }
}
