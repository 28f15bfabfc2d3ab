/*
 * Connects the phone to a device's hotspot. onCreate wires the buttons and, after a short delay,
 * opens a Wi-Fi list dialog whose callbacks record the chosen SSID or a skip flag. startConnect
 * checks the typed network name, shows a progress dialog and then calls the static connectWifi,
 * deferred on the current Looper when there is one. connectWifi increments connectAttempt, starts
 * the connection through WifiUtils and passes on only callbacks that match the latest attempt, as
 * UI-thread runnables for the result or timeout. The password is carried in one Ref.ObjectRef
 * holder, so the deferred runnables all see the same holder.
 */
package com.selvanix.yzl.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import com.baidu.mobstat.StatService
import com.selvanix.yzl.Application
import com.selvanix.yzl.R
import com.selvanix.yzl.view.AnConfirmButton
import com.selvanix.yzl.view.AnLinearLayout

import core.wifi.connect.util.OnWifiConnectionListener
import core.wifi.connect.util.WifiConnectTask
import core.wifi.connect.util.WifiUtils
import core.yzl.app.activity.BackClickListener
import core.yzl.app.activity.ConnectCancelListener
import core.yzl.app.activity.ConnectFailedRunnable
import core.yzl.app.activity.ConnectResultRunnable
import core.yzl.app.activity.ConnectRunnable
import core.yzl.app.activity.ConnectTimeoutRunnable
import core.yzl.app.activity.DelayedSetupRunnable
import core.yzl.app.activity.DismissListener
import core.yzl.app.activity.OpenWifiListClickListener
import core.yzl.app.activity.SendClickListener
import app.base.LightStatusBarActivity
import core.yzl.app.dialog.ConnectProgressDialog
import core.yzl.app.dialog.WifiDialog
import core.yzl.app.dialog.WifiDialogListener

import kotlin.jvm.internal.Ref

/**
 * 配置设备联网：连接设备热点，wifi名称可从列表弹窗中选择。
 */
class DeviceConfigureConnectActivity : LightStatusBarActivity() {

    /**
     * Both dialogs are created in onCreate and stay null until then, which is why every use goes
     * through ?.
     */
    var wifiDialog: WifiDialog? = null
    var progressDialog: ConnectProgressDialog? = null

    /**
     * onSsidListUpdated clears and refills this list, so the same list object is kept for the life
     * of the activity.
     */
    var ssidList = mutableListOf<String>()
    var ssid = ""
    var latitude = 0.0
    var longitude = 0.0
    var defaultSsid = "yzl_smart_bell"
    var defaultPassword = "DEVICE_AP_PASSWORD"
    /**
     * Set to true when the Wi-Fi dialog is cancelled and reset to false when an SSID is picked.
     */
    var skipWifi = false
    /**
     * Counts connection attempts. connectWifi increments it before each attempt, and the listener
     * ignores any callback whose id no longer equals it. For example, after attempts 1 and 2, a
     * late callback with id 1 is dropped.
     */
    var connectAttempt = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_configure_connect)
        StatService.onEvent(Application.appContext, "A016", "")
        // If the extras are missing, both coordinates fall back to 1.0.
        latitude = intent.getDoubleExtra("lat", 1.0)
        longitude = intent.getDoubleExtra("lng", 1.0)
        intent.getStringExtra("address")

        findViewById<AnLinearLayout>(R.id.back)?.setOnClickListener(BackClickListener(this))
        findViewById<AnConfirmButton>(R.id.send_btn)?.setOnClickListener(
            SendClickListener(
                this
            )
        )
        findViewById<AnLinearLayout>(R.id.openWifiList)
            ?.setOnClickListener(OpenWifiListClickListener(this))
        wifiDialog = WifiDialog(this)
        progressDialog = ConnectProgressDialog(this)
        // With a Looper on this thread, DelayedSetupRunnable is posted 450 ms later; without one,
        // the dialog setup runs at once.
        if (Looper.myLooper() != null) {
            val handler = Handler(Looper.myLooper()!!)
            handler.postDelayed(DelayedSetupRunnable(this), 450)
        } else {
            this.setupWifiDialog()
        }
    }

    fun showSoftInput2(v: View) {
        // The keyboard is requested only if the view actually took focus.
        val focus = v.requestFocus()
        if (focus) {
            val imm: InputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Hides the send section, attaches the dismiss and selection callbacks, and then shows the
     * dialog.
     */
    fun setupWifiDialog() {
        findViewById<LinearLayout>(R.id.send_view)?.visibility = View.GONE
        //点击查看wifi列表弹窗
        wifiDialog?.setOnDismissListener(DismissListener(this))
        wifiDialog?.dialogListener = object : WifiDialogListener {
            override fun onSsidSelected(ssid: String) {
                // The qualified this is needed because the anonymous listener's own scope would
                // otherwise shadow the activity's ssid and skipWifi.
                this@DeviceConfigureConnectActivity.ssid = ssid
                this@DeviceConfigureConnectActivity.skipWifi = false
                wifiDialog?.dismiss()
            }

            override fun onCancel() {
                skipWifi = true
                wifiDialog?.dismiss()
            }

            override fun onSsidListUpdated(list: List<String>) {
                ssidList.apply {
                    clear()
                    addAll(list)
                }
            }
        }
        // Checks isShowing so that calling this again, for example from both the delayed runnable
        // and a click, does not show the dialog twice.
        if (wifiDialog?.isShowing != true) {
            wifiDialog?.show()
        }
    }

    public fun startConnect(delayTime: Long?) {
        StatService.onEvent(Application.appContext, "A100", "")
        // The !! throws if the layout has no ssid_tv view.
        ssid = findViewById<EditText>(R.id.ssid_tv)!!.text.toString()

        // A blank or whitespace-only name shows a toast and returns before the progress dialog
        // opens, so no attempt is counted.
        if (TextUtils.isEmpty(ssid.trim())) {
            Toast.makeText(baseContext, "请输入网络名称", Toast.LENGTH_SHORT).show()
            return
        }
        val password = Ref.ObjectRef<String>()
        password.element = findViewById<EditText>(R.id.password_et)!!.text.toString()
        progressDialog?.show()
        progressDialog?.setProgress(0, "连接硬件中", "")
        progressDialog?.cancelListener = ConnectCancelListener(this@DeviceConfigureConnectActivity)

        if (Looper.myLooper() != null) {
            val handler = Handler(Looper.myLooper()!!)
            // A null delayTime means the connect is posted with no delay, but it is still queued
            // rather than run inline.
            handler.postDelayed(ConnectRunnable(this, password), delayTime ?: 0L)
            return
        }
        // This is reached only on a thread without a Looper, where the connect runs at once.
        connectWifi(this, password)
    }

    companion object {
        const val DEFAULT_FLAG = 0x00

        // 使用设备热点的默认名称和密码进行连接
        @JvmStatic
        fun connectWifi(activity: DeviceConfigureConnectActivity, password: Ref.ObjectRef<String>) {
            // The pre-increment gives this attempt a new number before any callback can arrive.
            val currentAttempt = ++activity.connectAttempt
            // The SSID and password are read once here, so later changes to the fields do not
            // affect an attempt already in flight.
            val localSsid = activity.defaultSsid
            val localPassword = activity.defaultPassword
            val listener = object : OnWifiConnectionListener {
                override fun onResult(id: Int, connected: Boolean) {
                    if (id != activity.connectAttempt) {
                        return
                    }
                    // The listener may be called on any thread, so the result is handed to the UI
                    // thread.
                    activity.runOnUiThread(ConnectResultRunnable(connected, activity, password))
                }

                override fun onTimeout(id: Int) {
                    if (id != activity.connectAttempt) {
                        return
                    }
                    StatService.onEvent(Application.appContext, "A101", "")
                    activity.runOnUiThread (ConnectTimeoutRunnable(activity))
                }

            }
            val wifiManager = WifiUtils.getWifiManager(activity)
            // This is true when the WifiManager is null or Wi-Fi is off, and then a
            // WifiConnectTask is started. Only when Wi-Fi is reported as enabled is
            // WifiUtils.connect called directly.
            if (true != wifiManager?.isWifiEnabled) {
                WifiUtils.startTask(
                    currentAttempt, activity,
                    WifiConnectTask(
                        activity,
                        localSsid,
                        localPassword,
                        19,
                        listener
                    )
                )
            } else {
                WifiUtils.connect(
                    currentAttempt, activity, localSsid, localPassword,
                    19, listener
                )
            }
        }
    }

    /**
     * Posts through runOnUiThread, so it can be called from any thread.
     */
    public fun showConnectFailed() {
        runOnUiThread(ConnectFailedRunnable(this))
    }
}
