/*
 * Hosts the logged-in screen: tab fragments, a header with store and device status, and a popup
 * with the same device details. Bus events arrive through onMessageEvent. Store or device changes
 * redraw the header and renew socket auth, minute ticks send a heartbeat, LOGOUT raises a confirm
 * dialog over the top activity, and unread counts toggle the last tab's badge. updateStoreInfo
 * writes the header and then refreshes the popup view, so both read the same DeviceInfoBean.
 * initView sends users who are not logged in to LoginActivity; otherwise it defers setup to
 * MainSetupRunnable.
 */
package com.selvanix.yzl.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.selvanix.yzl.R
import com.selvanix.yzl.entity.DeviceInfoBean
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.manager.DeviceInfoManager
import com.selvanix.yzl.manager.LoginManager
import com.selvanix.yzl.model.MainViewModel
import com.selvanix.yzl.view.AnLinearLayout
import com.selvanix.yzl.view.AnTabbarView

import app.base.BaseActivity
import app.listeners.MainSetupRunnable
import app.ui.dialog.ConfirmActionDialog
import app.ui.dialog.ContentDialog
import app.ui.dialog.ImproveTipsDialog
import app.util.ActivityStack
import app.util.SpUtils


class MainActivity : BaseActivity<MainViewModel>(){

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * An index into supportFragmentManager.fragments. It also drives the header rules in
     * refreshFragments: 3 hides the header, and 0 or 1 shows the doubt view.
     */
    @JvmField var currentTab = DEFAULT_TAB

    private var improveTipsDialog: ImproveTipsDialog? = null
    /**
     * Kept only in memory, so the reminder shows at most once per activity instance; the per-store
     * SpUtils flag is the lasting opt-out.
     */
    private var improveTipsShown = false 

    
    /**
     * Created lazily and reused; updateStoreInfo rewrites the view's content even while the popup
     * is hidden.
     */
    private var deviceInfoPopup: PopupWindow? = null
    private var deviceInfoView: View? = null
    
    // Shows the fragment of the current tab and hides all others
    fun refreshFragments() {
        val mFragmentList = supportFragmentManager.fragments ?: return

        for ((index, fragment) in mFragmentList!!.withIndex()) {
            // Each fragment gets its own transaction and commit, showing the one whose list
            // position equals currentTab and hiding the rest.
            val transaction = supportFragmentManager.beginTransaction()

            index.takeIf { it == currentTab }?.apply {
                transaction.show(fragment)
                transaction.commit()
            } ?: run {
                transaction.hide(fragment)
                transaction.commit()
            }
        }

        
        // Example: currentTab 2 keeps the header visible and hides the doubt view; currentTab 3
        // hides both.
        findViewById<ConstraintLayout>(R.id.header)?.visibility = if (currentTab == 3) View.GONE else View.VISIBLE
        findViewById<AnLinearLayout>(R.id.doubt)?.visibility = if (currentTab <= 1) View.VISIBLE else View.GONE
    }

    @JvmField var tipsDialog: ContentDialog? = null
 
    /**
     * Remembers the last logout dialog so a second LOGOUT event can be ignored while it is still
     * showing.
     */
    private var logoutDialog: ConfirmActionDialog? = null

    override fun onMessageEvent(event: MessageEvent?) {
        super.onMessageEvent(event)

        when(event?.action) {
            MessageEventAction.STORE_INFO_HAD_CHANGE -> viewModel?.getOpenBellInfo()
            MessageEventAction.DEVICE_INFO_IS_UPDATE -> {
                // Any payload that is not a DeviceInfoBean, including null, resets the header to
                // its placeholder texts.
                event?.any.let {
                    if (it is DeviceInfoBean) {
                        updateStoreInfo(it)
                    } else {
                        updateStoreInfo(null)
                    }

                    // 只显示一次的弹窗提醒
                    if (!improveTipsShown && improveTipsDialog?.isShowing != true) {
                        DeviceInfoManager.INSTANCE.deviceInfo?.store?.let { store ->
                            // 检查是否应该显示完善信息提醒
                            val isNotShow = SpUtils.getBoolean("isNotShowImproveTips_${store.orgId}")
                            if (!isNotShow) {
                                // 检查门店信息是否完善
                                val isInfoComplete = !TextUtils.isEmpty(store.name) &&
                                                    !TextUtils.isEmpty(store.addressName) &&
                                                    !TextUtils.isEmpty(store.addressContact) &&
                                                    !TextUtils.isEmpty(store.addressRegion) &&
                                                    !TextUtils.isEmpty(store.addressDetail) &&
                                                    (!TextUtils.isEmpty(store.lat) || !TextUtils.isEmpty(store.lng))

                                if (!isInfoComplete) {
                                    if (improveTipsDialog == null) {
                                        improveTipsDialog = ImproveTipsDialog(this)
                                    }
                                    if (improveTipsDialog?.isShowing != true) {
                                        improveTipsDialog?.show()
                                    }
                                    // 标记已经显示过弹窗
                                    improveTipsShown = true
                                }
                            }
                        }
                    }

                    // Runs on every device-info update, whether or not the reminder branch ran.
                    viewModel?.setSocketAuth()
                }
            }
            MessageEventAction.DEVICE_ONLINE_STATUS_IS_UPDATE -> {
                // Uses the cached DeviceInfoManager data, not the event payload.
                updateStoreInfo(DeviceInfoManager.INSTANCE.deviceInfo)
            }
            MessageEventAction.CHANGE_STORE -> {
                updateStoreInfo(DeviceInfoManager.INSTANCE.deviceInfo)
                viewModel?.setSocketAuth()
            }
            MessageEventAction.TIME_UPDATE_BY_ON_THE_MINUTE -> {
                viewModel?.sendSocketHeartbeat()
            }
            MessageEventAction.LOGOUT -> {
                try {
                    if (logoutDialog?.isShowing == true) return
                    if (ActivityStack.instance == null) {
                        ActivityStack.instance = ActivityStack()
                    }
                    // The dialog attaches to the top activity on ActivityStack, which may not be
                    // this one. An empty stack makes lastElement throw, and the catch then drops
                    // the event.
                    val currentActivity = ActivityStack.instance!!.activities.lastElement() as Activity
                    // A String payload becomes the message; anything else falls back to a fixed
                    // server-error text.
                    val msg = event?.any.let {
                        if (it is String) {
                            return@let it
                        } else {
                            return@let "服务器错误，请重新登录"
                        }
                    }
                    ConfirmActionDialog(currentActivity).apply {
                        setTitle("提示")
                        setContent(msg, null)
                        // LogoutListener keeps this dialog so it can launch the login screen from
                        // the dialog's context.
                        callback = LogoutListener(this)
                        logoutDialog = this

                        if (!this.isShowing) {
                            logoutDialog?.show()
                        }
                    }
                } catch (e: Exception) {
                }
            }
            MessageEventAction.MESSAGE_NUM_CHANGE -> {
                val unreadNum = event?.any
                // The badge goes on the last tab: with 4 items tabIndex is 3. The tabIndex > 0
                // check needs at least two items, and the payload must be an Int.
                val tabIndex = (findViewById<AnTabbarView>(R.id.tabbarView)?.itemSize ?: 0) - 1

                if (tabIndex > 0 && (unreadNum is Int)) {
                    findViewById<AnTabbarView>(R.id.tabbarView)?.run {
                        // Any positive count shows the tip; zero or a negative count hides it.
                        val isVisible = unreadNum > 0
                        tabIndex.takeIf { it >= 0 && buttons.size > it }?.let {
                            buttons[it].setItemNumTips(isVisible)
                        }
                    } ?: return
                }
            }
            else -> {}
        }
    }

    /**
     * Code 1013 clears the header, and 1100 toasts a String payload. Other codes, and 1100 without
     * a String, do nothing.
     */
    override fun handleEvent(code: Int?, any: Any?, any2: Any?) {
        when (code) {
            1013 -> {
                updateStoreInfo(null)
            }

            1100 -> {
                if (any is String) {
                    Toast.makeText(this, any, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Not logged in: open the login screen and finish this activity before any tab setup runs.
        if (!LoginManager.INSTANCE.isLogin()) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
            return
        }

        // Posting through the container queues MainSetupRunnable on the UI thread, so it runs
        // after initView has returned.
        findViewById<FrameLayout>(R.id.fl_container)?.post(MainSetupRunnable(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    private fun updateDeviceInfoView(deviceInfoBean: DeviceInfoBean?) {
        // Inflated once without a parent and then only refilled.
        if (deviceInfoView == null) {
            deviceInfoView = LayoutInflater.from(this).inflate(R.layout.layout_device_info_window, null)
        }
        
        deviceInfoView?.let {
            val sensorImage = it.findViewById<ImageView>(R.id.sensorImage)
            val sensorTips = it.findViewById<TextView>(R.id.sensorTips)
            val deviceImage = it.findViewById<ImageView>(R.id.deviceImage)
            val deviceTips = it.findViewById<TextView>(R.id.deviceTips)
            val sensorLayout = it.findViewById<LinearLayout>(R.id.sensorLayout)
            
            val openBellInfo = deviceInfoBean?.openBellInfo
            // Only onlineStatus 1 counts as online; null openBellInfo or any other value shows the
            // offline icon.
            val isOnline = openBellInfo?.onlineStatus == 1
            
            // Three texts: no openBellInfo gives "无主机", otherwise online or offline by isOnline.
            deviceTips?.text = openBellInfo?.let {
                isOnline.takeIf { it }?.let { "主机在线" } ?: "主机离线"
            } ?: "无主机"
            
            deviceImage?.setImageResource(
                if (isOnline) R.mipmap.icon_device_connected
                else R.mipmap.icon_device_unconnect
            )
            
            // softVersion is parsed as a float and truncated: "10046.0" gives 10046, which passes,
            // while "10045.9" gives 10045, which fails. A null version throws at !! and
            // non-numeric text fails to parse; both are caught as false.
            val isSupportSensor = try {
                openBellInfo?.softVersion?.toFloat()?.toInt()!! > 10045
            } catch (e: Exception) {
                false
            }
            
            if (isSupportSensor) {
                // A null sensorList yields null here, which is shown the same as an empty list.
                val hasSensor = openBellInfo?.run {
                    sensorList?.isNotEmpty()
                }
                
                val hasTwoSensor = openBellInfo?.run {
                    // Any sensor of type 2 selects the two-way label and icon.
                    sensorList?.any { it?.type == 2 }
                }
                
                sensorLayout?.visibility = View.VISIBLE
                
                if (hasSensor == true) {
                    if (hasTwoSensor == true) {
                        sensorTips?.text = "双向传感器"
                        sensorImage?.setImageResource(R.mipmap.icon_inductor_two)
                    } else {
                        sensorTips?.text = "单向传感器"
                        sensorImage?.setImageResource(R.mipmap.icon_inductor_one)
                    }
                } else {
                    sensorTips?.text = "无传感器"
                    sensorImage?.setImageResource(R.mipmap.icon_inductor_zero)
                }
            } else {
                sensorLayout?.visibility = View.GONE
            }
        }
    }
    
    fun showDeviceInfoPopup(anchorView: View) {
        if (deviceInfoView == null) {
            // On first use the view is built from the cached device info; later calls show
            // whatever updateStoreInfo last wrote.
            updateDeviceInfoView(DeviceInfoManager.INSTANCE.deviceInfo)
        }
        
        // Measuring before showing makes measuredWidth available for the centering below.
        deviceInfoView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        
        if (deviceInfoPopup == null) {
            // Built once and focusable, so it takes input while shown.
            deviceInfoPopup = PopupWindow(
                deviceInfoView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
        }
        
        // An empty ColorDrawable is transparent, so the popup has no visible background of its
        // own.
        deviceInfoPopup?.setBackgroundDrawable(ColorDrawable())
        
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        
        // Center the popup horizontally below the anchor view
        val x = location[0] - (deviceInfoView?.measuredWidth ?: 0).let {
            if (it > 0 && anchorView.width > 0) {
                ((it - anchorView.width).times(0.5f))
            } else 0f
        }
        
        // Screen coordinates just under the anchor's bottom edge; with TOP|LEFT gravity,
        // showAtLocation treats x and y as offsets from the top-left corner.
        val y = location[1] + anchorView.height
        
        deviceInfoPopup?.showAtLocation(anchorView, Gravity.TOP or Gravity.LEFT, x.toInt(), y)
    }
    
    /**
     * Null input shows "--" as the store name and "无主机" as the device number; bell info without
     * bellNo shows "--". The version and sensor rules match updateDeviceInfoView.
     */
    private fun updateStoreInfo(deviceInfoBean: DeviceInfoBean?) {
        val openBellInfo = deviceInfoBean?.openBellInfo
        findViewById<TextView>(R.id.storeName)?.text = deviceInfoBean?.store?.name ?: "--"
        val isOnline = openBellInfo?.onlineStatus == 1
        findViewById<TextView>(R.id.deviceNo)?.text = openBellInfo?.run {
            bellNo ?: "--"
        } ?: "无主机"
        findViewById<ImageView>(R.id.onlineStatus)?.setImageResource(
            if (isOnline) R.mipmap.icon_device_connected
            else R.mipmap.icon_device_unconnect
        )
        
        val isSupportSensor = try {
            openBellInfo?.softVersion?.toFloat()?.toInt()!! > 10045
        } catch (e: Exception) {
            false
        }
        
        if (isSupportSensor) {
            val hasSensor = openBellInfo?.run {
                sensorList?.isNotEmpty()
            }

            val hasTwoSensor = openBellInfo?.run {
                sensorList?.any { it?.type == 2 }
            }

            findViewById<ImageView>(R.id.sensorStatus)?.run {
                visibility = View.VISIBLE
                setImageResource(
                    if (hasSensor == true) {
                        if (hasTwoSensor == true) {
                            R.mipmap.icon_inductor_two
                        } else {
                            R.mipmap.icon_inductor_one
                        }
                    } else {
                        R.mipmap.icon_inductor_zero
                    }
                )
            }
        } else {
            findViewById<ImageView>(R.id.sensorStatus)?.visibility = View.GONE
        }
        
        // Keeps the popup content in step with the header after every header update.
        updateDeviceInfoView(deviceInfoBean)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to every fragment, not just the visible one.
        supportFragmentManager.fragments?.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    private var lastBackPressTime = 0L

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            val now = System.currentTimeMillis()
            // Example: presses at 0 ms and 1500 ms send the task to the background; at 0 ms and
            // 2500 ms the second press just shows the toast again.
            if (now - lastBackPressTime > 2000) {
                Toast.makeText(applicationContext, "再次按返回退出应用", Toast.LENGTH_SHORT).show()
                lastBackPressTime = now
            } else {
                // The task goes to the background and this activity is not finished.
                moveTaskToBack(true)
            }
            // Consuming the key stops the default back handling from finishing the activity.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Reapplies tab and header visibility whenever the screen returns to the foreground.
        refreshFragments()
    }
}
