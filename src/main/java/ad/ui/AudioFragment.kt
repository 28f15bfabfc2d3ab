/*
 * Shows and controls a device's audio settings screen: the in-store broadcast and out-play
 * switches, the volume, the broadcast interval, the prompt tone and the scheduled audio content.
 * Nearly all displayed state is read from DeviceInfoManager.INSTANCE.deviceInfo, and each update
 * or refresh method redraws one section from that shared object. Taps go to listener classes or
 * the view model, and results arrive in handleEvent as numeric codes that close dialogs, show
 * toast messages and redraw the affected section. Bus messages in onMessageEvent trigger the same
 * redraws, and refreshDeviceStatus chooses between the online layout and an inflated offline
 * placeholder.
 */
package ad.ui

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.mobstat.StatService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selvanix.yzl.Application
import com.selvanix.yzl.R
import com.selvanix.yzl.entity.AudioContentBean
import com.selvanix.yzl.entity.DingdongBean
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.manager.DeviceInfoManager
import com.selvanix.yzl.model.AudioViewModel
import com.selvanix.yzl.utils.LogUtils
import com.selvanix.yzl.view.AnCardView
import com.selvanix.yzl.view.AnColorView
import com.selvanix.yzl.view.AnConfirmButton
import com.selvanix.yzl.view.AnLinearLayout
import com.selvanix.yzl.view.AnProgressView
import com.selvanix.yzl.view.SwitchButton

import app.base.BaseFragment
import app.ui.OnTabScrollListener
import app.ui.dialog.AudioIntervalDialog
import app.ui.dialog.ConfirmActionDialog
import app.ui.dialog.DeviceBindDialog
import app.ui.dialog.DingdongPickerDialog
import app.ui.dialog.LoadingDialog
import app.ui.dialog.OnResultListener

class AudioFragment : BaseFragment<AudioViewModel>() {

    /**
     * Created lazily by showConfirmDialog and reused, so each use overwrites its title, content
     * and callback; handleEvent dismisses it on the switch success and failure codes.
     */
    var confirmDialog: ConfirmActionDialog? = null
    /**
     * Button inside the offline placeholder, captured each time the placeholder is shown;
     * refreshDeviceStatus unchecks it so it does not stay checked after a refresh.
     */
    @JvmField var refreshButton:AnConfirmButton? = null

    /**
     * Released and set to null when the fragment is hidden or destroyed, so a later use must
     * create a new player.
     */
    @JvmField var mediaPlayer: MediaPlayer? = null
    var currentAudio: AudioContentBean? = null

    /**
     * Receives a scanned barcode in onActivityResult, but only while it is showing.
     */
    @JvmField var barcodeDialog:DeviceBindDialog? = null
    var loadingDialog:LoadingDialog? = null
    /**
     * Closed by handleEvent on both the interval success and failure codes.
     */
    @JvmField var pendingDialog: AudioIntervalDialog? = null
    /**
     * Replaced whenever a non-null list arrives on code 1109; a null result keeps the previous
     * list.
     */
    @JvmField var dingdongList: MutableList<DingdongBean>? = null

    /**
     * Closed by handleEvent on both the prompt tone success and failure codes.
     */
    @JvmField var popupDialog: DingdongPickerDialog? = null
    /**
     * When null, the offline placeholder's root falls back to MATCH_PARENT for that dimension.
     */
    var layoutWidth: Int? = null
    var layoutHeight: Int? = null

    /**
     * Volume is clamped to the range 1..5 before it is drawn as a progress fraction.
     */
    val maxVolume = 5
    val minVolume = 1

    companion object {
        const val INITIAL_MODE = 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener(BroadcastRefreshListener(this))

        // The switches are not clickable, so taps reach the parent layouts below, and their
        // checked state is set only from device info by the bind methods.
        view?.findViewById<SwitchButton>(R.id.inAudioSwitch)?.setClickable(false)
        view?.findViewById<SwitchButton>(R.id.outAudioSwitch)?.setClickable(false)

        view?.findViewById<LinearLayout>(R.id.inAudioSwitchLayout)?.setOnClickListener(InStoreBroadcastClick(this))
        view?.findViewById<LinearLayout>(R.id.outAudioSwitchLayout)?.setOnClickListener(OutPlayToggleClick(this))

        view?.findViewById<AnCardView>(R.id.inAudio)?.setOnClickListener(DepositClick(this))
        view?.findViewById<AnCardView>(R.id.outAudio)?.setOnClickListener(OutPlayEditClick(this))

        view?.findViewById<AnLinearLayout>(R.id.intervalLayout)?.setOnClickListener(OpenBellClick(this))
        view?.findViewById<AnLinearLayout>(R.id.dingDongLayout)?.setOnClickListener(DingdongClickListener(this))

        view?.findViewById<AnProgressView>(R.id.audioLevel)?.setOnAnProgressViewListener(object : OnTabScrollListener {
            override fun onTabScrolled(positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onTabChanged(oldIndex: Int, newIndex: Int) {
                // Converts the zero-based index to a one-based volume, so index 0 sends volume 1
                // and index 4 sends volume 5.
                viewModel?.setVolume(newIndex + 1)
            }
        })

        // Draws the initial online or offline state from whatever device info is already held.
        refreshDeviceStatus()

    }

    fun showConfirmDialog(title:String, content: CharSequence, callback: OnResultListener?){
        // When hostActivity is null no dialog is created, and every call below silently does
        // nothing.
        if(confirmDialog == null){
            confirmDialog = hostActivity?.let {
                    ConfirmActionDialog(it)
            }
        }
        confirmDialog?.setTitle(title)
        confirmDialog?.setContent(content, null)
        confirmDialog?.callback = callback
        confirmDialog?.show()
    }

    fun showLoadingDialog(message:String){
        if(loadingDialog == null){
            // Built once and reused; the text and visibility are reset on every call because the
            // same instance may have been changed before.
            loadingDialog = hostActivity?.let { LoadingDialog(it) }
        }

        loadingDialog?.progressBar?.visibility = View.VISIBLE
        loadingDialog?.tvText1?.visibility = View.VISIBLE
        loadingDialog?.tvText1?.text = message
        // The user cannot dismiss it by back press or outside touch, so it stays open until
        // handleEvent dismisses it on a result code.
        loadingDialog?.setCancelable(false)
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
    }

    fun updateVolumeLevel(){
        // Missing device info counts as level 1. The value is clamped and then mapped to a
        // fraction: (level - 1) / (max - 1), so level 3 gives 2 / 4 = 0.5, level 5 gives 1.0 and
        // level 1 gives 0.
        var volumeLevel = (DeviceInfoManager.INSTANCE.deviceInfo?.openBellInfo?.volumeLevel?:1)
        if(volumeLevel < minVolume){
            volumeLevel = minVolume
        } else if(volumeLevel > maxVolume){
            volumeLevel = maxVolume
        }

        view?.findViewById<AnProgressView>(R.id.audioLevel)?.progress = (1 / (maxVolume - 1).toFloat() * (volumeLevel - 1))
    }

    fun refreshInAudioSwitch(){
        val switchStatus = DeviceInfoManager.INSTANCE.deviceInfo?.info?.switchStatus
        // Only status 1 means on; null or any other value shows off.
        val on = (switchStatus == 1)
        view?.findViewById<AnColorView>(R.id.inAnColorView)?.setActive(on)
        bindInAudioSwitch()
        // Also asks the view model to reload the in-store audio content, because that section
        // depends on the same device state.
        viewModel?.updateAudioContent()
    }

    fun refreshDeviceStatus(){
        // Called both from initView and after device info changes, so it first ends any running
        // pull-to-refresh and resets the refresh button.
        this.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        refreshButton?.setChecked(false, true)
        val info = DeviceInfoManager.INSTANCE.deviceInfo?.openBellInfo
        val isOnline = (info?.onlineStatus == 1)
        LogUtils.INSTANCE.d("update device status layout " + " isOnline:$isOnline")
        // The offline placeholder is found by its tag, so an existing one is reused instead of
        // being inflated again.
        var view:View? = this.view?.findViewById<LinearLayout>(R.id.layout)?.findViewWithTag<View?>("outlineView")
        if(isOnline){
            if(view != null){
                // Online: the placeholder is detached from the layout and every online section is
                // redrawn from current device info.
                this.view?.findViewById<LinearLayout>(R.id.layout)?.removeView(view)
            }
            view?.visibility = View.GONE
            this.view?.findViewById<LinearLayout>(R.id.onlineLayout)?.visibility = View.VISIBLE
            refreshInAudioSwitch()
            refreshOutAudioSwitch()
            updateVolumeLevel()
            updateIntervalContent()
            updateDingdongContent()
        } else {
            if(view == null){
                // Inflated only when no tagged placeholder exists; the tag set here is what lets
                // the lookup above find it next time.
                view = activity?.let {
                    LayoutInflater.from(it).inflate(R.layout.layout_device_outline, null)?.apply {
                        tag = "outlineView"
                    }
                }
            }
            view?.let {
                // Removing before adding keeps a single copy and moves it to the end; adding a
                // view that still has a parent would throw.
                this.view?.findViewById<LinearLayout>(R.id.layout)?.removeView(it)
                this.view?.findViewById<LinearLayout>(R.id.layout)?.addView(it)
                it.findViewById<ConstraintLayout>(R.id.rootView)?.let{ constraintLayout ->
                    constraintLayout.layoutParams?.width = layoutWidth?: ConstraintLayout.LayoutParams.MATCH_PARENT
                    constraintLayout.layoutParams?.height = layoutHeight?: ConstraintLayout.LayoutParams.MATCH_PARENT
                    constraintLayout.requestLayout()
                }
            }

            // Null info or an empty bell number counts as "no device bound"; this flag picks the
            // tip text, the button label and the action passed to DelayedActionListener.
            val bellNoIsEmpty = (info == null || TextUtils.isEmpty(info.bellNo))
            view?.findViewById<TextView>(R.id.tips)?.text = if(bellNoIsEmpty){
                "找不到设备\n请绑定设备后下拉刷新"
            } else {
                "设备未联网\n请检查WiFi网络是否可用后刷新重试"
            }
            refreshButton = view?.findViewById(R.id.refresh)
            refreshButton?.setTips(if(bellNoIsEmpty) "绑定设备" else "刷新")
            refreshButton?.setOnClickListener(DelayedActionListener(this, bellNoIsEmpty))

            view?.visibility = View.VISIBLE
            // Offline: the online controls are hidden, so only the placeholder remains.
            this.view?.findViewById<LinearLayout>(R.id.onlineLayout)?.visibility = View.GONE
        }
    }
    fun refreshOutAudioSwitch(){
        val outPlaySwitchStatus = DeviceInfoManager.INSTANCE.deviceInfo?.info?.outPlaySwitchStatus
        // Same rule as the in-store switch: only status 1 counts as on.
        val on = (outPlaySwitchStatus == 1)
        view?.findViewById<AnColorView>(R.id.outAnColorView)?.setActive(on)
        bindOutAudioSwitch()
        updateOutAudioContent()
    }

    override fun handleEvent(what: Int?, obj: Any?, arg1: Any?) {
        when(what){
            //音频内容查询完成
            1072 ->{
                // A null result is passed through so the content area still shows "--"
                // placeholders.
                if(obj == null){
                    updateAudioContent(null)
                } else {
                    updateAudioContent(obj as MutableList<AudioContentBean>?)
                }
            }
            //调节音量完成
            1069 ->{
                updateVolumeLevel()
                // obj carries the message text shown in the toast; the failure codes below use it
                // the same way.
                Toast.makeText(context, obj as String, Toast.LENGTH_SHORT).show()
            }
            //刷新设备状态完成
            1013 ->{
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            }
            //更新播报间隔成功
            1070 -> {
                updateIntervalContent()
                pendingDialog?.dismiss()
            }
            //更新播报间隔失败
            1071 ->{
                pendingDialog?.dismiss()
                Toast.makeText(context, obj as String, Toast.LENGTH_SHORT).show()
            }
            //开关门店广播成功
            1103 ->{
                // On success the busy state is cleared before closing, then the switch section is
                // redrawn from the updated device info.
                confirmDialog?.setBusy(false)
                confirmDialog?.dismiss()
                loadingDialog?.dismiss()
                refreshInAudioSwitch()
            }
            //开关门店广播失败
            1104 ->{
                confirmDialog?.dismiss()
                loadingDialog?.dismiss()
                Toast.makeText(context, obj as String, Toast.LENGTH_SHORT).show()
            }
            //开关外播成功
            1105 ->{
                confirmDialog?.setBusy(false)
                confirmDialog?.dismiss()
                loadingDialog?.dismiss()
                refreshOutAudioSwitch()
            }
            //开关外播失败
            1106 ->{
                confirmDialog?.dismiss()
                loadingDialog?.dismiss()
                Toast.makeText(context, obj as String, Toast.LENGTH_SHORT).show()
            }
            1068 ->{
            }
            //更新叮咚提示成功
            1107 ->{
                updateDingdongContent()
                popupDialog?.dismiss()
            }
            //更新叮咚提示失败
            1108 ->{
                popupDialog?.dismiss()
                Toast.makeText(context, obj as String, Toast.LENGTH_SHORT).show()
            }
            //叮咚列表查询完成
            1109 ->{
                // A null list leaves the previously stored list in place.
                if(obj == null) return
                @Suppress("UNCHECKED_CAST")
                dingdongList = obj as MutableList<DingdongBean>
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_audio
    }

    fun updateAudioContent(audioContentList:MutableList<AudioContentBean>?){
        val timerSwitch = DeviceInfoManager.INSTANCE.deviceInfo?.store?.timerSwitch
        // timerSwitch 1 selects timed mode; null or any other value shows default mode.
        val isOpen = (timerSwitch == 1)

        // Both mode areas are hidden first, so only the one for the current mode is shown again
        // below.
        view?.findViewById<LinearLayout>(R.id.fixedModeLayout)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.defaultAudioContent)?.visibility = View.GONE

        if(!isOpen){
            view?.findViewById<TextView>(R.id.modeTips)?.text = "默认"

            // In default mode only the first item is shown; an empty or null list shows "--".
            currentAudio = audioContentList?.firstOrNull()
            view?.findViewById<TextView>(R.id.defaultAudioContent)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.defaultAudioContent)?.text = currentAudio?.content ?: "--"
        } else {
            view?.findViewById<LinearLayout>(R.id.fixedModeLayout)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.modeTips)?.text = "定时"

            // In timed mode item 0 is the current entry and item 1 the next one; time is
            // zero-padded, so hour 8 and minute 5 show as 08:05.
            currentAudio = audioContentList?.getOrNull(0)
            if(currentAudio != null){
                view?.findViewById<TextView>(R.id.fixedCurrentContent)?.text = currentAudio?.content ?: "--"
                val hour = String.format("%02d", currentAudio?.hour)
                val minute = String.format("%02d", currentAudio?.minute)
                view?.findViewById<TextView>(R.id.fixedCurrentTime)?.text = "$hour:$minute"
            } else {
                view?.findViewById<TextView>(R.id.fixedCurrentContent)?.text = "--"
                view?.findViewById<TextView>(R.id.fixedCurrentTime)?.text = "--"
            }

            val nextAudio = audioContentList?.getOrNull(1)
            // The next-entry row, its divider and its time are shown only when a second item
            // exists.
            if(nextAudio != null){
                view?.findViewById<View>(R.id.nextLine)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.fixedNextContent)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.fixedNextTime)?.visibility = View.VISIBLE

                view?.findViewById<TextView>(R.id.fixedNextContent)?.text = nextAudio.content ?: "--"
                val hour = String.format("%02d", nextAudio.hour)
                val minute = String.format("%02d", nextAudio.minute)
                view?.findViewById<TextView>(R.id.fixedNextTime)?.text = "$hour:$minute"
            } else {
                view?.findViewById<View>(R.id.nextLine)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.fixedNextContent)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.fixedNextTime)?.visibility = View.GONE
            }
        }
    }

    fun updateDingdongContent(){
        // An empty or missing prompt code shows the closed label whatever the content says.
        val promptCode = DeviceInfoManager.INSTANCE.deviceInfo?.info?.promptCode?:""
        val promptContent = if(TextUtils.isEmpty(promptCode)){
            "已关闭"
        } else {
            val content = (DeviceInfoManager.INSTANCE.deviceInfo?.info?.promptContent?:"已关闭")
            // Content equal to the plain closed word, or missing content, is shown as the same
            // closed label.
            if(TextUtils.equals("关闭", content)){
                "已关闭"
            } else content
        }

        view?.findViewById<TextView>(R.id.dingdongContent)?.text = promptContent
    }

    fun updateIntervalContent(){
        // Missing info shows 0; a value of 30 displays as 30 followed by the seconds unit.
        val interval = DeviceInfoManager.INSTANCE.deviceInfo?.openBellInfo?.interval ?: 0
        view?.findViewById<TextView>(R.id.intervalContent)?.text = "${interval}秒"
    }

    fun bindInAudioSwitch(){
        val switchStatus = DeviceInfoManager.INSTANCE.deviceInfo?.info?.switchStatus
        val on = (switchStatus == 1)
        // Sets the switch from device info only; there is no user path that changes it directly,
        // because initView made it non-clickable.
        view?.findViewById<SwitchButton>(R.id.inAudioSwitch)?.setCheckedNoEvent(on)
    }

    fun updateOutAudioContent(){
        // Missing content clears the text rather than showing a placeholder.
        val str = DeviceInfoManager.INSTANCE.deviceInfo?.info?.outPlayAudioContent ?: ""
        view?.findViewById<TextView>(R.id.outAudioContent)?.text = str
    }

    fun bindOutAudioSwitch(){
        val switchStatus = DeviceInfoManager.INSTANCE.deviceInfo?.info?.outPlaySwitchStatus
        val on = (switchStatus == 1)
        view?.findViewById<SwitchButton>(R.id.outAudioSwitch)?.setCheckedNoEvent(on)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 4835 is handled; an empty barcode, or a dialog that is no longer
        // showing, means the result is dropped.
        if (requestCode == 4835) {
            if (data != null) {
                val barcode:String? = data.getStringExtra("barcode_result")
                if (!TextUtils.isEmpty(barcode)) {
                    if (barcodeDialog?.isShowing == true) {
                        barcodeDialog?.deviceNoView?.setText(barcode)
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(hidden){
            mediaPlayer?.let {
                // stop() can throw IllegalStateException in some player states; catching it lets
                // release() still run and the field be cleared.
                try { it.stop() } catch (e : IllegalStateException) {}
                it.release()
                mediaPlayer = null
            }
        } else {
            // On becoming visible an analytics event is logged, and device info is fetched again
            // only when the device is currently offline.
            StatService.onEvent(Application.appContext, "A008", "");

            val isOnline = (DeviceInfoManager.INSTANCE.deviceInfo?.openBellInfo?.onlineStatus == 1)
            if(!isOnline){
                viewModel?.getOpenBellInfo()
            }
        }
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy so it is not kept after the fragment goes
        // away.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onMessageEvent(event: MessageEvent?) {
        // The base handler runs first; device, status or store changes then redraw the whole
        // screen through refreshDeviceStatus.
        super.onMessageEvent(event)

        when(event?.action){
            MessageEventAction.DEVICE_INFO_IS_UPDATE, MessageEventAction.DEVICE_ONLINE_STATUS_IS_UPDATE, MessageEventAction.CHANGE_STORE -> refreshDeviceStatus()
            MessageEventAction.UPDATE_IN_VOICE_CONTENT -> viewModel?.updateAudioContent()
            MessageEventAction.UPDATE_OUT_VOICE_CONTENT -> updateOutAudioContent()
            // On the hour, the scheduled content is reloaded only in timed mode, because default
            // mode does not change with time.
            MessageEventAction.TIME_UPDATE_BY_ON_THE_HOUR -> {
                val timerSwitch = DeviceInfoManager.INSTANCE.deviceInfo?.store?.timerSwitch
                val isOpen = timerSwitch == 1
                if (isOpen){
                    viewModel?.updateFixedAudioContent()
                }
            }
            // Both an explicit check request and the per-minute tick poll the device's online
            // status through the view model.
            MessageEventAction.CHECK_DEVICE_ONLINE_STATUS,
            MessageEventAction.TIME_UPDATE_BY_ON_THE_MINUTE -> viewModel?.checkDeviceOnlineStatus()
            else -> {}
        }
    }

}
