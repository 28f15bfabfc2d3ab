/*
 * A registration step view. It inflates its layout, wires the scan, next, eye and device-number
 * focus listeners, each of which is given this view, and shows area choices in a horizontal list.
 * The four built-in areas are shown first, and a commonRegion request then runs, with its result
 * passed to CommonAreaSuccess or CommonAreaError. checkDeviceNo either records an empty-number
 * result locally or sends the number to the server, and showDeviceError switches the error tip on
 * or off.
 */
package com.selvanix.yzl.view

import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvanix.yzl.R
import com.selvanix.yzl.entity.AnPair
import com.selvanix.yzl.entity.ReginBean
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer

import core.yzl.app.adapter.AreaAdapter
import core.yzl.app.widget.CheckDeviceNoError
import core.yzl.app.widget.CheckDeviceNoSuccess
import core.yzl.app.widget.CommonAreaError
import core.yzl.app.widget.CommonAreaSuccess
import core.yzl.app.widget.DeviceNoFocusListener
import core.yzl.app.widget.EyeClickListener
import core.yzl.app.widget.EyesClickListener
import core.yzl.app.widget.NextClickListener
import core.yzl.app.widget.RegisterFirstViewListener
import core.yzl.app.widget.ScanClickListener

/**
 *   "OFFICE": "写字楼"; "HOME":""住宅区"; "FACTORY"："工业区"; "TRAFFIC"："交通枢纽"
 */
class RegisterFirstView(activity: Activity) : FrameLayout(activity) {
    /**
     * These are the local area choices. The adapter shows them before, or without, any server
     * response.
     */
    val areas = arrayListOf(
        ReginBean("OFFICE", 1, "写字楼"),
        ReginBean("HOME", 2, "住宅区"),
        ReginBean("FACTORY", 3, "工业区"),
        ReginBean("TRAFFIC", 4, "交通枢纽")
    )

    companion object {
        const val DEFAULT_FLAG_INDEX =0x00
    }
    /**
     * Holds the latest device-number check as a flag and a message. Its fields are reassigned in
     * place rather than replaced.
     */
    var deviceNoResult = AnPair(false, "")
    var areaAdapter: AreaAdapter? = null
    var listener: RegisterFirstViewListener? = null
    var nextEnabled: Boolean = true
    var eyeVisible: Boolean = true

    init {
        inflate(activity, R.layout.layout_register_first, this@RegisterFirstView)
        findViewById<AnLinearLayout>(R.id.scan)?.setOnClickListener(ScanClickListener(this,activity))
        findViewById<AnButton>(R.id.next)?.setOnClickListener(NextClickListener(this))
        findViewById<EditText>(R.id.deviceNo)
            ?.setOnFocusChangeListener(DeviceNoFocusListener(this))

        findViewById<RecyclerView>(R.id.areaRecyclerView)?.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        areaAdapter = AreaAdapter()
        areaAdapter?.setData(areas)
        findViewById<RecyclerView>(R.id.areaRecyclerView)?.adapter = areaAdapter
        getCommonArea()
        findViewById<AnLinearLayout>(R.id.eyeLayout)?.setOnClickListener(EyeClickListener(this))
        findViewById<AnLinearLayout>(R.id.eyeLayouts)?.setOnClickListener(EyesClickListener(this))
    }

    private fun getCommonArea() {
        // The local list is set again before the request, so it stays visible if the request fails
        // or if apiService is null. In that case the ?. chain does nothing and neither callback
        // fires.
        areaAdapter?.setData(areas)
        NetworkManager.INSTANCE.apiService?.commonRegion("commonArea")
            ?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.subscribe(CommonAreaSuccess(this), CommonAreaError(this))
    }

    fun checkDeviceNo(deviceNo: String?) {
        // A null or empty number stores false with a message, but it calls showDeviceError(null),
        // which hides the tip instead of showing that message.
        if (TextUtils.isEmpty(deviceNo)) {
            deviceNoResult.first = false
            deviceNoResult.second = "设备编号为空"
            showDeviceError(null)
            return
        }
        var service = NetworkManager.INSTANCE.apiService
        // The server's answer is handled by CheckDeviceNoSuccess or CheckDeviceNoError, each of
        // which is given this view.
        service?.checkDeviceNo(deviceNo)?.compose(ResponseTransformer.INSTANCE.handleResult())
            ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.subscribe(CheckDeviceNoSuccess(this), CheckDeviceNoError(this))
    }

    fun showDeviceError(message: String?) {
        // A non-empty message recolours the underline, shows the tip layout and sets its text. A
        // null or empty message restores the other line colour and hides the layout.
        if (!TextUtils.isEmpty(message)) {
            findViewById<View>(R.id.deviceErrorTipsLine)
                ?.setBackgroundColor(Color.parseColor("#D80505"))
            findViewById<LinearLayout>(R.id.deviceErrorTipsLayout)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.deviceErrorTips)?.text = message
        } else {
            findViewById<View>(R.id.deviceErrorTipsLine)
                ?.setBackgroundColor(Color.parseColor("#CBD1E0"))
            findViewById<LinearLayout>(R.id.deviceErrorTipsLayout)?.visibility = View.GONE
        }
    }

    fun setDeviceNo(no: String) {
        // The field gets a new Editable, and the check runs at once, so passing "" takes the local
        // empty path without a network call.
        findViewById<EditText>(R.id.deviceNo)?.text = Editable.Factory.getInstance().newEditable(no)
        this@RegisterFirstView.checkDeviceNo(no)
    }

    fun setOnRegisterFirstViewListener(listener: RegisterFirstViewListener?) {
        this.listener = listener
    }
}
