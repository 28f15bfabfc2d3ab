/*
 * A settings-style tab that wires a click listener onto each row of its layout, shows the current
 * store's name and code, and keeps the status labels beside the rows current. Those labels are
 * refreshed from four paths: onResume, bus events in onMessageEvent, keyed results in handleEvent,
 * and scan results in onActivityResult. Scan results are written into whichever bind dialog is
 * held in the public fields and still showing. The dialog fields are plain nullable fields,
 * because each listener receives the fragment itself and can set or read them. updateStoreInfo
 * always goes on to refresh the bind-user and device labels, so those three stay together.
 */
package ad.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.base.BaseFragment
import app.ui.dialog.BindUserDialog
import app.ui.dialog.DeviceBindDialog
import app.ui.dialog.NotificationSettingDialog
import app.ui.dialog.PaymentServiceDialog
import com.baidu.mobstat.StatService
import com.bumptech.glide.Glide
import com.selvanix.yzl.Application
import com.selvanix.yzl.R
import com.selvanix.yzl.entity.DeviceInfoBean
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.entity.UnReadMessageBean
import com.selvanix.yzl.manager.DeviceInfoManager
import com.selvanix.yzl.manager.LoginManager
import com.selvanix.yzl.model.MeViewModel
import com.selvanix.yzl.view.AnLinearLayout
import com.selvanix.yzl.view.AnRelativeLayout
import app.util.SpUtils
import com.selvanix.yzl.network.Hosts

class MeFragment : BaseFragment<MeViewModel>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Held only while a payment dialog exists; onResume asks it to refresh its status, and a null
     * value makes that step a no-op.
     */
    @JvmField var statusBinding: PaymentServiceDialog? = null
    @JvmField var notificationSettingDialog: NotificationSettingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_me
    }

    /**
     * Each listener is given this fragment rather than a context, so it can reach the dialog
     * fields and refresh methods; if the view is null, no row gets a listener.
     */
    override fun initView(savedInstanceState: Bundle?) {
        view?.findViewById<LinearLayout>(R.id.userInfoLayout)?.setOnClickListener(
            StoreInfoListener(
                this
            )
        )
        view?.findViewById<AnLinearLayout>(R.id.staffSetting)?.setOnClickListener(
            StaffSettingClickListener(
                this
            )
        )
        view?.findViewById<AnRelativeLayout>(R.id.message)?.setOnClickListener(
            MessageClickListener(this)
        )
        view?.findViewById<AnLinearLayout>(R.id.help)?.setOnClickListener(HelpListener(this))
        view?.findViewById<AnLinearLayout>(R.id.bindUser)?.setOnClickListener(
            StoreBindClickListener(this)
        )

        // Preloading puts the image in Glide's cache ahead of time, and the same path is handed to
        // the listener, so a later load of it can be served from that cache.
        val wechatQrCodePath = Hosts.of("https://cdn.app.example/image/ew.png")
        Glide.with(this)
            .load(wechatQrCodePath)
            .preload()
        view?.findViewById<AnLinearLayout>(R.id.customerService)
            ?.setOnClickListener(WechatQrListener(this, wechatQrCodePath))
        view?.findViewById<AnLinearLayout>(R.id.deviceSetting)?.setOnClickListener(
            CustomerLogClickListener(this)
        )
        view?.findViewById<AnLinearLayout>(R.id.deviceNetworkSetting)?.setOnClickListener(
            ConnectModeListener(this)
        )

        //修改门店
        view?.findViewById<AnLinearLayout>(R.id.changeStore)?.setOnClickListener(
            StoreListener(this)
        )

        //支付状态设置
        view?.findViewById<AnLinearLayout>(R.id.paymentBroadcast)?.setOnClickListener(
            SettingsDialogClick(this)
        )
        //通知设置
        view?.findViewById<AnLinearLayout>(R.id.notificationSetting)?.setOnClickListener(
            ShowSettingDialogClickListener(this)
        )
        view?.findViewById<AnLinearLayout>(R.id.moreSetting)?.setOnClickListener(
            MoreSettingClickListener(this)
        )

        // The debug card starts hidden, but its tips row is still given a listener.
        view?.findViewById<CardView>(R.id.debugLayout)?.visibility = View.GONE
        view?.findViewById<AnLinearLayout>(R.id.debugTips)?.setOnClickListener(
            DebugModeClickListener(this)
        )

        // The store's info may have come before this tab was made: show what is cached.
        updateStoreInfo()
    }

    /**
     * Refreshing here picks up settings the user may have changed outside the app, such as the
     * system's notification-listener access, while this screen was in the background.
     */
    override fun onResume() {
        super.onResume()
        statusBinding?.run {
            this.refreshStatus()
        }

        notificationSettingDialog?.run {
            updateReminderState()
        }
        updateNotificationSettingTips()
        refreshPaymentBroadcastTips()
    }

    /**
     * Shows "on" only when both conditions hold: the app appears in the system's enabled
     * notification listeners, and the per-store flag is true. For example, if access is granted
     * but the flag is false, the label reads "未开启" in grey.
     */
    fun refreshPaymentBroadcastTips() {
        val context = hostActivity?.applicationContext
        var isEnable = false
        context?.run {
            try {
                // This is a substring test on the whole settings string, so any entry that
                // contains the package name counts; any exception while reading it leaves isEnable
                // false.
                val enabledListeners = Settings.Secure.getString(
                    this.contentResolver,
                    "enabled_notification_listeners"
                )
                val cn: String? = this.packageName
                val enableNotificationListenerAlertDialog =
                    cn == null || enabledListeners == null || !enabledListeners.contains(cn)
                isEnable = !enableNotificationListenerAlertDialog
            } catch (e: Exception) {
            }
        }
        var openPaymentService = false
        if (isEnable) {
            // The key uses the device's store orgId; with no device info it becomes
            // "PaymentBroadcastService_null".
            openPaymentService =
                SpUtils.getBoolean("PaymentBroadcastService_${DeviceInfoManager.INSTANCE.getDeviceInfo()?.store?.orgId}")
        }

        view?.findViewById<TextView>(R.id.paymentBroadcastTips)?.text =
            if (openPaymentService) "已开启" else "未开启"
        view?.findViewById<TextView>(R.id.paymentBroadcastTips)?.setTextColor(
            Color.parseColor(
                if (openPaymentService) "#B43789FF" else "#5B5B5B"
            )
        )
    }

    /**
     * Unlike the payment key, this flag is keyed by the logged-in user's orgId, so the two labels
     * can follow different ids.
     */
    fun updateNotificationSettingTips() {
        val isOpenNotification =
            SpUtils.getBoolean("notification_${LoginManager.INSTANCE.getUser()?.orgId}")
        view?.findViewById<TextView>(R.id.notificationSettingTips)?.text =
            if (isOpenNotification) "已开启" else "未开启"
        view?.findViewById<TextView>(R.id.notificationSettingTips)?.setTextColor(
            Color.parseColor(
                if (isOpenNotification) "#B43789FF" else "#5B5B5B"
            )
        )
    }

    /**
     * onActivityResult writes a scanned device number into this dialog, but only while it is
     * showing.
     */
    @JvmField var deviceBindDialog: DeviceBindDialog? = null

    @JvmField var bindUserDialog: BindUserDialog? = null


    /**
     * The request code tells which dialog started the scan, and both read the "barcode_result"
     * extra. A missing or empty result is ignored, as is a dialog that is gone or hidden, and any
     * other request code is ignored too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            4835 -> {
                if (null != data) {
                    val result = data.getStringExtra("barcode_result")
                    if (!TextUtils.isEmpty(result)) {
                        deviceBindDialog?.run {
                            if (this.isShowing) {
                                result?.run {
                                    deviceNoView?.setText(result)
                                }
                            }
                        }
                    }
                }
            }
            53535 -> {
                if (null != data) {
                    var result = data.getStringExtra("barcode_result")
                    if (!TextUtils.isEmpty(result)) {
                        // Only the text before the first comma is kept, so "U123,extra" fills
                        // "U123"; a result that starts with a comma leaves the field untouched.
                        result = result?.split(",")?.first()
                        bindUserDialog?.run {
                            if (this.isShowing) {
                                if (!TextUtils.isEmpty(result)) {
                                    this.userCodeEdit?.text = Editable.Factory.getInstance()
                                        .newEditable(result)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * DEVICE_INFO_IS_UPDATE uses the event payload only if it is a DeviceInfoBean and otherwise
     * falls back to cached info. CHANGE_STORE refreshes all three labels, because their keys or
     * data depend on the store.
     */
    override fun onMessageEvent(event: MessageEvent?) {
        super.onMessageEvent(event)
        when (event?.action) {
            MessageEventAction.DEVICE_INFO_IS_UPDATE -> {
                if (null != event?.any && event?.any is DeviceInfoBean) {
                    val deviceInfo = event.any as DeviceInfoBean
                    updateStoreInfo(deviceInfo)
                } else {
                    updateStoreInfo()
                }
            }

            MessageEventAction.UPDATE_MESSAGE_READ_NUMBER -> {
                viewModel?.getUnReadMessageNum()
            }
            MessageEventAction.CHANGE_STORE -> {
                updateStoreInfo(DeviceInfoManager.INSTANCE.getDeviceInfo())
                updateNotificationSettingTips()
                refreshPaymentBroadcastTips()
            }
            else -> {
            }
        }
    }

    /**
     * Key 1029 expects any1 to be an UnReadMessageBean and shows its count, while a null any1
     * hides the badge; key 1030 always hides it.
     */
    override fun handleEvent(key: Int?, any1: Any?, any2: Any?) {
        when (key) {
            1029 -> {
                any1?.run {
                    this as UnReadMessageBean
                    updateMessageTips(this)

                } ?: updateMessageTips(null)
            }
            1030 -> {
                updateMessageTips(null)
            }
        }
    }

    /**
     * A null argument falls back to the cached device info. Missing device info and a missing
     * store both show "--".
     */
    fun updateStoreInfo(deviceInfo: DeviceInfoBean? = null) {
        val d = deviceInfo ?: DeviceInfoManager.INSTANCE.getDeviceInfo()
        d?.run {
            d.store?.run {
                view?.findViewById<TextView>(R.id.storeName)?.text = this.name
                view?.findViewById<TextView>(R.id.storeId)?.text = "门店编号：${this.code}"
            } ?: kotlin.run {
                view?.findViewById<TextView>(R.id.storeName)?.text = "--"
                view?.findViewById<TextView>(R.id.storeId)?.text = "门店编号：--"
            }
        } ?: kotlin.run {
            view?.findViewById<TextView>(R.id.storeName)?.text = "--"
            view?.findViewById<TextView>(R.id.storeId)?.text = "门店编号：--"
        }
        // These two labels read DeviceInfoManager directly, not the passed deviceInfo, so they
        // reflect the cached data even when an event payload was used above.
        updateBindUserTips()
        updateDeviceSettingTips()
    }

    fun updateBindUserTips() {
        // A parentId of null or 0 means no linked customer; any other value, for example 17, gives
        // "关联客户(已关联)".
        val parentId = DeviceInfoManager.INSTANCE.getDeviceInfo()?.store?.parentId
        view?.findViewById<TextView>(R.id.bindUserTips)?.text =
            "关联客户${if (parentId == null || parentId == 0) "" else "(已关联)"}"
    }

    fun updateDeviceSettingTips() {
        val info = DeviceInfoManager.INSTANCE.getDeviceInfo()?.openBellInfo
        // The label names the action available: with a non-empty bellNo it offers unbinding,
        // otherwise binding.
        val isBind = info != null&&!TextUtils.isEmpty(info.bellNo)
        view?.findViewById<TextView>(R.id.deviceSettingTips)?.text =
            if (isBind) "解绑设备" else "绑定设备"
    }

    /**
     * A count of null or 0 hides the badge with INVISIBLE, which keeps its layout space; a count
     * of 5 shows "5".
     */
    fun updateMessageTips(messageBean: UnReadMessageBean?) {
        val messageNum = messageBean?.count
        if (messageNum == null || messageNum == 0) {
            //隐藏
            view?.findViewById<TextView>(R.id.messageTips)?.visibility = View.INVISIBLE
        } else {
            view?.findViewById<TextView>(R.id.messageTips)?.text = messageNum.toString()
            view?.findViewById<TextView>(R.id.messageTips)?.visibility = View.VISIBLE
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The statistics event fires only when the fragment becomes visible again after being
        // hidden, not when it is hidden.
        if (!hidden) {
            StatService.onEvent(Application.appContext, "A010", "")
        }
    }

}
