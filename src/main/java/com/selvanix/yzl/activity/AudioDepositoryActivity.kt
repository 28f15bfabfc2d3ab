/*
 * Shows a refreshable list of audio entries and loads either the default or the fixed list,
 * depending on whether the stored device timer switch equals 1. Result codes from the view model
 * arrive in handleEvent: list data is passed to updateList, which replaces or appends adapter
 * items, and the other codes settle dialogs and show toasts. updateTimerUi brings the switch and
 * labels in line with that same stored value. Code 1060 and content-update message events both
 * reload the list, so the list follows whichever mode is stored at that moment.
 */
package com.selvanix.yzl.activity

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.baidu.mobstat.StatService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selvanix.yzl.Application
import com.selvanix.yzl.R
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.manager.DeviceInfoManager
import com.selvanix.yzl.model.AudioDepositoryViewModel
import com.selvanix.yzl.view.AnConfirmButton
import com.selvanix.yzl.view.AnLinearLayout
import com.selvanix.yzl.view.SwitchButton
import app.base.BaseActivity
import app.listeners.AudioDepositoryCloseListener
import app.listeners.AudioDepositoryInitRunnable
import app.listeners.AudioDepositoryRefreshListener
import app.listeners.AudioRefreshListener
import app.listeners.EditAudioClickListener
import app.listeners.FixedTimeSwitchListener
import app.ui.adapter.AudioListAdapter
import app.ui.dialog.ConfirmActionDialog

class AudioDepositoryActivity : BaseActivity<AudioDepositoryViewModel>() {

    companion object{
        const val INITIAL_CODE = 0x00
    }

    /**
     * Every use goes through safe calls, so while this is null, list updates and playing resets
     * are skipped.
     */
    @JvmField var adapter: AudioListAdapter? = null

    @JvmField var voiceDialog: ConfirmActionDialog? = null
    @JvmField var fixedDialog: ConfirmActionDialog? = null

    @JvmField var progressDialog: ConfirmActionDialog? = null

    /**
     * The codes come in pairs: the first of each pair (1077, 1079, 1060) dismisses its dialog, and
     * the second (1078, 1080, 1061) leaves it open and only reports the message.
     */
    override fun handleEvent(code: Int?, data: Any?, extra: Any?) {
        when (code) {
            // A null payload appends nothing and only refreshes the view; otherwise the pair's
            // Boolean chooses between replacing and appending.
            1073 -> {

                if (data == null) {
                    updateList(false, null)
                }else{
                    val pair = data as Pair<Boolean, List<*>>
                    updateList(pair.first, pair.second as List<Any>?)
                }
            }
            // Clears the busy state and dismisses fixedDialog; 1078 only clears the busy state.
            1077 -> {
                adapter?.clearPlaying()
                fixedDialog?.setBusy(false)
                fixedDialog?.dismiss()
                Toast.makeText(this, data as String, Toast.LENGTH_SHORT).show()
            }
            1078 -> {
                fixedDialog?.setBusy(false)
                Toast.makeText(this, data as String, Toast.LENGTH_SHORT).show()
            }
            1079 -> {
                adapter?.clearPlaying()
                voiceDialog?.setBusy(false)
                voiceDialog?.dismiss()
                Toast.makeText(this, data as String, Toast.LENGTH_SHORT).show()
            }
            1080 -> {
                voiceDialog?.setBusy(false)
                Toast.makeText(this, data as String, Toast.LENGTH_SHORT).show()
            }
            // Re-reads the timer state before reloading, so the list is fetched for the mode that
            // is now stored, with the progress bar shown.
            1060 -> {
                progressDialog?.dismiss()
                updateTimerUi()
                loadAudioList(true, true)
            }
            1061 -> {
                progressDialog?.dismiss()
                Toast.makeText(this, data as String, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatService.onEvent(Application.appContext,"A027","")
        findViewById<AnLinearLayout>(R.id.back)?.setOnClickListener(AudioDepositoryCloseListener(this))//返回
        findViewById<AnConfirmButton>(R.id.submit)?.setOnClickListener(EditAudioClickListener(this))
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableFooterFollowWhenNoMoreData(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener(AudioDepositoryRefreshListener(this))
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnLoadMoreListener(AudioRefreshListener(this))
        findViewById<SwitchButton>(R.id.fixedTimeSwitch)?.setOnCheckedChangeListener(FixedTimeSwitchListener(this))//定时开关
        // Posted so the runnable runs after the list view is attached and laid out.
        findViewById<ListView>(R.id.listView)?.post(AudioDepositoryInitRunnable(this))
        updateTimerUi()
        loadAudioList(true)
    }

    /**
     * With flagProgress true, the list is hidden and emptied until updateList makes it visible
     * again.
     */
    fun loadAudioList(isRefresh:Boolean? = false, flagProgress:Boolean? = false){
        if (flagProgress == true){
            findViewById<ProgressBar>(R.id.progress)?.visibility = View.VISIBLE
            findViewById<ListView>(R.id.listView)?.visibility = View.GONE
            adapter?.setItems(null)
        }
        val store = DeviceInfoManager.INSTANCE.getDeviceInfo()?.store
        val timerStatus = store?.getTimerSwitch()
        // A missing device info or store gives null, which is not 1, so the default list is
        // fetched.
        if(timerStatus != 1){
            //获取默认播放列表
            viewModel?.getDefaultAudioContentList(isRefresh)
        }else{
            //获取固定播放列表
            viewModel?.getFixedAudioContentList(isRefresh)
        }
    }


    /**
     * Both refresh and load-more are finished because either one may have triggered the load. For
     * example, with isInit false, items [a, b] and list [c], the result is [a, b, c]; with isInit
     * true, the result is [c].
     */
    fun updateList(isInit:Boolean, list:List<Any>?){
        findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
        findViewById<ListView>(R.id.listView)?.visibility = View.VISIBLE
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()

        if(isInit){
            adapter?.setItems(list?.toMutableList())
        }else{
            if(adapter != null) {
                if (list != null){
                    // An append to an adapter that has no items first creates an empty list.
                    if (adapter?.items == null){
                        adapter?.items = ArrayList<Any>()
                    }
                    adapter?.items?.addAll(list)
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_audio_depository

    fun updateTimerUi(){
        val store = DeviceInfoManager.INSTANCE.getDeviceInfo()?.store

        val timerStatus = store?.getTimerSwitch()
        val isOn = timerStatus == 1

        // Sets the switch only when it differs from the stored state, so repeated calls leave it
        // untouched.
        if(findViewById<SwitchButton>(R.id.fixedTimeSwitch)?.isChecked != isOn){
            findViewById<SwitchButton>(R.id.fixedTimeSwitch)?.setCheckedNoEvent(isOn)
        }

        findViewById<AnConfirmButton>(R.id.submit)?.setTips(if(isOn){"添加定时音频"}else{"新增音频"})
        findViewById<TextView>(R.id.listTitle)?.text = if(isOn){"定时播放列表"}else{"默认播放列表"}
    }

    override fun onMessageEvent(event: MessageEvent?) {
        // Base handling runs before the actions here.
        super.onMessageEvent(event)
        when(event?.getAction()){
            MessageEventAction.UPDATE_IN_VOICE_CONTENT ->{
                adapter?.clearPlaying()
                loadAudioList(true)
            }
            // Only resets the playing marker; the list is not reloaded.
            MessageEventAction.DEFAULT_ADD_TO_FIXED -> {
                adapter?.clearPlaying()
            }
            else -> {}
        }
    }

}
