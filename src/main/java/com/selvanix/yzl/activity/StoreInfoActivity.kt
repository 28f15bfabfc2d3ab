/*
 * Shows the signed-in user's store profile: account, store code, name, contact, address, location
 * status and business licence image, all taken from the device info held by DeviceInfoManager. The
 * screen is redrawn through bindDeviceInfo, once at start and again whenever a
 * DEVICE_INFO_IS_UPDATE message event arrives. Row clicks and pull-to-refresh are handed to
 * listener objects that receive this activity. Picker results come back through onActivityResult,
 * which shows a spinner and starts an upload or a location update. handleEvent then reacts to
 * integer tags by hiding spinners, stopping the refresh and showing toasts.
 */
package com.selvanix.yzl.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.baidu.mobstat.StatService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selvanix.yzl.Application
import com.selvanix.yzl.R
import com.selvanix.yzl.entity.DeviceInfoBean
import com.selvanix.yzl.entity.Latlng
import com.selvanix.yzl.entity.MapLocationInfo
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.manager.DeviceInfoManager
import com.selvanix.yzl.manager.LoginManager
import com.selvanix.yzl.model.StoreInfoViewModel
import com.selvanix.yzl.view.AnButton
import com.selvanix.yzl.view.AnLinearLayout

import app.listeners.ApplyCancelClickListener
import app.listeners.StoreInfoCloseClickListener
import app.listeners.StoreHelpClickListener
import app.listeners.StoreTipClickListener
import app.listeners.GlideImageLoader
import app.listeners.StoreInfoDialogClickListener
import app.listeners.StoreFeatureClickListener
import app.listeners.StoreMapClickListener
import app.listeners.StoreLogoutClickListener
import app.listeners.StoreInfoScanClickListener
import app.listeners.StoreInfoDismissListener
import app.listeners.StoreInfoServiceClickListener
import app.listeners.StoreInfoContactClickListener
import app.listeners.StoreInfoRefreshListener
import app.listeners.UpdateBusinessImageAction
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.ConfirmActionDialog
import app.ui.dialog.SelectionListener
import app.base.BaseActivity
import app.util.GsonUtils
import com.yuyh.library.imgsel.ISNav
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StoreInfoActivity : BaseActivity<StoreInfoViewModel>() {

    /**
     * Compared with requestCode in onActivityResult to route the map location result.
     */
    @JvmField val requestCodeLocation = 1002
    /**
     * Compared with requestCode in onActivityResult to route the image picker result, which is
     * handled only with RESULT_OK.
     */
    @JvmField val requestCodeImage = 10001

    /**
     * Read only in handleEvent for tags 1098 and 1099; while it is null those calls do nothing.
     */
    @JvmField var progressDialog: ConfirmActionDialog? = null
    /**
     * Set by every bindDeviceInfo call, with 0.0 for a missing or unparsable coordinate, and
     * replaced by the map result, which may leave it null.
     */
    @JvmField var storeLatLng: Latlng? = null

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatService.onEvent(Application.appContext, "A011", "")

        // Setup below still runs when the user is not logged in; confirming the dialog logs out
        // and finishes the activity.
        if (!LoginManager.INSTANCE.isLogin()) {
            val dialog = ConfirmDialog(this, "提示", "登录信息获取失败，请重新登录后重试", object : SelectionListener {
                override fun onResult(dialog: ConfirmDialog) {
                    dialog.dismiss()
                    viewModel?.logout()
                    finish()
                }
            })
            dialog.setOnDismissListener(StoreInfoDismissListener(this))
            if (!dialog.isShowing) {
                dialog.show()
            }
        }

        //初始化图片选择器
        val picker = ISNav.getInstance()
        // The picker needs its image loader set before any selection screen is opened.
        picker.init(GlideImageLoader.INSTANCE)

        val userInfo = LoginManager.INSTANCE.getUser()?.user

        // Shows the mobile number when it is non-empty, otherwise the account name.
        findViewById<TextView>(R.id.account)?.text = if (TextUtils.isEmpty(userInfo?.mobile)) {
            userInfo?.account
        } else {
            userInfo?.mobile
        }

        // Binds the cached device info once; later changes arrive through onMessageEvent.
        bindDeviceInfo(DeviceInfoManager.INSTANCE.getDeviceInfo())
        findViewById<AnLinearLayout>(R.id.back)?.setOnClickListener(StoreInfoCloseClickListener(this))
        findViewById<AnButton>(R.id.logout)?.setOnClickListener(StoreLogoutClickListener(this))
        findViewById<AnLinearLayout>(R.id.changePassword)?.setOnClickListener(StoreInfoContactClickListener(this))
        findViewById<AnLinearLayout>(R.id.storeNameChange)?.setOnClickListener(StoreFeatureClickListener(this))
        findViewById<AnLinearLayout>(R.id.storeContactChange)?.setOnClickListener(StoreHelpClickListener(this))
        findViewById<AnLinearLayout>(R.id.phoneChange)?.setOnClickListener(StoreTipClickListener(this))
        findViewById<AnLinearLayout>(R.id.storeAddressChange)?.setOnClickListener(StoreInfoDialogClickListener(this))
        findViewById<AnLinearLayout>(R.id.storeAddressDetailChange)?.setOnClickListener(StoreInfoServiceClickListener(this))
        findViewById<AnLinearLayout>(R.id.storeLocationChange)?.setOnClickListener(StoreMapClickListener(this))
        findViewById<AnLinearLayout>(R.id.businessImageChange)?.setOnClickListener(StoreInfoScanClickListener(this))
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener(StoreInfoRefreshListener(this))
        findViewById<AnLinearLayout>(R.id.cancelAccount)?.setOnClickListener(ApplyCancelClickListener(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_store_info

    override fun onMessageEvent(messageEvent: MessageEvent?) {
        super.onMessageEvent(messageEvent)
        // Any payload that is not a DeviceInfoBean is bound as null, which blanks every field
        // instead of keeping the old values.
        if (messageEvent?.action == MessageEventAction.DEVICE_INFO_IS_UPDATE) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            bindDeviceInfo(if (messageEvent.any is DeviceInfoBean) {
                messageEvent.any as DeviceInfoBean
            } else {
                null
            })
        }
    }

    /**
     * With a null bean or a null store, every text becomes empty and storeLatLng becomes (0.0,
     * 0.0).
     */
    fun bindDeviceInfo(deviceInfoBean: DeviceInfoBean?) {
        val storeInfoBean = deviceInfoBean?.store

        // Example: "31.2" gives 31.2, while "abc" or a missing value gives 0.0.
        val lat = storeInfoBean?.lat?.toDoubleOrNull() ?: 0.0
        val lng = storeInfoBean?.lng?.toDoubleOrNull() ?: 0.0

        storeLatLng = Latlng(lat, lng)

        findViewById<TextView>(R.id.storeCode)?.text = storeInfoBean?.code ?: ""
        findViewById<TextView>(R.id.storeName)?.text = storeInfoBean?.name ?: ""
        findViewById<TextView>(R.id.contactName)?.text = storeInfoBean?.addressName ?: ""
        findViewById<TextView>(R.id.phone)?.text = storeInfoBean?.addressContact ?: ""
        findViewById<TextView>(R.id.storeAddress)?.text = storeInfoBean?.addressRegion ?: ""
        findViewById<TextView>(R.id.storeAddressDetail)?.text = storeInfoBean?.addressDetail ?: ""

        // Puts the location and image views back to their idle state, so any spinner left over
        // from an update is hidden after a rebind.
        findViewById<TextView>(R.id.storeLocation)?.visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.storeLocationProgress)?.visibility = View.GONE
        // The store counts as located only if both strings are non-empty and parse to a non-zero
        // float. Lat "0" with lng "120.1" is not located, and "abc" parses to null, falls back to
        // 0f and is also not located.
        val isLocation = !TextUtils.isEmpty(storeInfoBean?.lat) && (storeInfoBean?.lat?.toFloatOrNull() ?: 0f) != 0f &&
                !TextUtils.isEmpty(storeInfoBean?.lng) && (storeInfoBean?.lng?.toFloatOrNull() ?: 0f) != 0f
        findViewById<TextView>(R.id.storeLocation)?.text = if (isLocation) "已定位" else "无定位"

        findViewById<ProgressBar>(R.id.businessImageProgress)?.visibility = View.GONE
        findViewById<ImageView>(R.id.businessImage)?.visibility = View.VISIBLE
        // Built from site, path, a slash and name. Site "S", path "P" and name "N" give "SP/N"; a
        // null part is written into the template as the text "null".
        val imageUrl = "${storeInfoBean?.businessLicenseImg?.site}${storeInfoBean?.businessLicenseImg?.path}/${storeInfoBean?.businessLicenseImg?.name}"
        Glide.with(this)
            .load(imageUrl)
            .placeholder(R.mipmap.icon_camera)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(10)))
            .into(findViewById<ImageView>(R.id.businessImage)!!)
    }

    /**
     * Each branch reacts to one tag, and any other tag is ignored. Tags 1020 and 1022 undo the
     * spinner swaps made in onActivityResult, and 1013 stops the pull-to-refresh animation.
     */
    override fun handleEvent(tag: Int?, data: Any?, extra: Any?) {
        when (tag) {
            1019 -> {
                Toast.makeText(this, "定位已更新", Toast.LENGTH_SHORT).show()
            }
            1020 -> {
                findViewById<ProgressBar>(R.id.storeLocationProgress)?.visibility = View.GONE
                findViewById<TextView>(R.id.storeLocation)?.visibility = View.VISIBLE
            }
            1021 -> {
                Toast.makeText(this, "照片已上传", Toast.LENGTH_SHORT).show()
            }
            1022 -> {
                findViewById<ProgressBar>(R.id.businessImageProgress)?.visibility = View.GONE
                findViewById<ImageView>(R.id.businessImage)?.visibility = View.VISIBLE
            }
            1013 -> {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            }
            1098 -> {
                // Clears the busy state but leaves the dialog open, so the request can be tried
                // again from it.
                progressDialog?.setBusy(false)
                Toast.makeText(this, "申请注销失败", Toast.LENGTH_SHORT).show()
            }
            1099 -> {
                progressDialog?.setBusy(false)
                progressDialog?.dismiss()
                Toast.makeText(this, "申请注销成功，如需取消注销申请请联系客服", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeImage && resultCode == Activity.RESULT_OK) {
            StatService.onEvent(Application.appContext, "A142", "")
            // Takes the last path in the "result" list; last() needs that list to be non-empty.
            val filePath = data?.getStringArrayListExtra("result")?.last()
            if (!TextUtils.isEmpty(filePath)) {
                findViewById<ProgressBar>(R.id.businessImageProgress)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.businessImage)?.visibility = View.GONE

                // The upload runs in GlobalScope, so it is not cancelled when the activity closes.
                // The spinner stays until the 1022 branch or a rebind restores the image.
                GlobalScope.launch {
                    UpdateBusinessImageAction(this@StoreInfoActivity, filePath!!)()
                }
            }
        } else if (requestCode == requestCodeLocation) {
            StatService.onEvent(Application.appContext, "A140", "")
            if (data != null) {
                val mapInfoStr = data.getStringExtra("mapInfo")
                if (!TextUtils.isEmpty(mapInfoStr)) {
                    // storeLatLng is replaced by the parsed value even when latlng is null, and in
                    // that case the let block below is skipped.
                    val mapData = GsonUtils.instance.value.fromJson<MapLocationInfo>(mapInfoStr, MapLocationInfo::class.java)
                    storeLatLng = mapData?.latlng
                    storeLatLng?.let {
                        findViewById<ProgressBar>(R.id.storeLocationProgress)?.visibility = View.VISIBLE
                        // INVISIBLE keeps the text's space in the layout while the spinner is
                        // shown, until tag 1020 or a rebind brings it back.
                        findViewById<TextView>(R.id.storeLocation)?.visibility = View.INVISIBLE

                        viewModel?.updateLocation(storeLatLng!!)
                    }
                }
            }
        }
    }
}
