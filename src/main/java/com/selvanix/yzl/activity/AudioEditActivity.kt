/*
 * Lets the user type the text of an audio clip, pick a voice template from a horizontal list, hear
 * a preview and submit it in one of three modes: 1001, 1002 or 1003. initView reads the intent
 * extras, sets up the screen for the mode and sets the adapter listener that asks the view model
 * for a preview. Results come back through handleEvent by numeric event id. The adapter's loading
 * flag is set before a preview request and cleared when event 1064 or 1065 arrives. One
 * MediaPlayer is created lazily, reused for every preview and released in onDestroy.
 */
package com.selvanix.yzl.activity

import android.app.Activity
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.mobstat.StatService
import com.selvanix.yzl.Application
import com.selvanix.yzl.R
import com.selvanix.yzl.entity.AudioTemplateBean
import com.selvanix.yzl.model.AudioEditViewModel
import com.selvanix.yzl.view.AnCardView
import com.selvanix.yzl.view.AnConfirmButton
import com.selvanix.yzl.view.AnLinearLayout

import app.base.BaseActivity
import app.listeners.AudioEditCloseListener
import app.listeners.AudioEditPreparedListener
import app.listeners.AudioEditTimeClickListener
import app.listeners.AudioSubmitClickListener
import app.ui.adapter.AudioSelectListener
import app.ui.adapter.SoundTypeAdapter

class AudioEditActivity : BaseActivity<AudioEditViewModel>(){

    /**
     * Read from the "editMode" extra. In modes 1001 and 1002 it picks the button text, the title
     * and the statistics event id.
     */
    @JvmField var editMode = false//是否为编辑模式
    @JvmField var adapter : SoundTypeAdapter? = null
    @JvmField var mediaPlayer : MediaPlayer? = null
    /**
     * Read with a fallback of -1, so after initView hour and minute are non-null and a negative
     * value means no time is set.
     */
    @JvmField var hour : Int?  = null
    @JvmField var minute : Int? = null
    /**
     * Also falls back to -1 when the extra is missing, so it is non-null once initView has run.
     */
    private var templateId : Int? = null
    @JvmField var defaultAddToFixed : Boolean = false
    private var audioContent : String = ""
    @JvmField var collectId : Int? = null
    /**
     * Stays 1001 when the intent has no "mode" extra. Any value other than 1001, 1002 or 1003
     * finishes the activity.
     */
    @JvmField var mode : Int = 1001
    /**
     * Drives the input length filter, the hint and the "(n/max)" counter.
     */
    private var maxContentLength : Int = 100

    override fun getLayoutId(): Int {
        return R.layout.activity_audio_edit
    }

    override fun handleEvent(eventId: Int?, obj: Any?, obj2: Any?) {
        when(eventId){
            // A preview URL is ready. Loading is cleared first, so the spinner stops even when the
            // URL is empty. Failures in setDataSource or prepareAsync are caught and shown as a
            // toast.
            1064 -> {
                adapter?.run {
                    loading = false
                    notifyDataSetChanged()
                }
                if(obj != null){
                    val url = obj as String
                    if(!TextUtils.isEmpty(url)){
                        try {
                            if(mediaPlayer == null){
                                mediaPlayer = MediaPlayer()
                            }
                            // reset returns a reused player to the idle state, so setDataSource is
                            // legal after an earlier preview.
                            mediaPlayer?.reset()
                            mediaPlayer?.setDataSource(url)
                            mediaPlayer?.prepareAsync()
                            mediaPlayer?.setOnPreparedListener(AudioEditPreparedListener(this))
                        }catch (e : Exception){
                            Toast.makeText(this , "音频合成失败" , Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            // The preview request failed, and obj is taken as the message text.
            1065 -> {
                adapter?.run {
                    loading = false
                    notifyDataSetChanged()
                }
                Toast.makeText(this , obj as String , Toast.LENGTH_SHORT).show()
            }
            // The template list has arrived. The adapter's list is cleared and refilled, so
            // repeated deliveries do not add duplicates.
            1062 ->{
                if(obj != null){
                    val list = obj as MutableList<AudioTemplateBean>
                    adapter?.run {
                        val template = templateId
                        selectedPosition = defaultIndex
                        templates.clear()
                        if(template != null){
                            //选择了模板id进来的，给选中
                            val index = list.indexOfFirst { bean -> bean.getId() == template }
                            // For example, with ids [3, 7, 9] and templateId 7 the index is 1.
                            // With templateId 5 (or -1) indexOfFirst gives -1, which falls back to
                            // position 0.
                            selectedPosition = index
                            if(index < 0){
                                //只是为了安全，再给一次默认值
                                selectedPosition = defaultIndex
                            }
                        }
                        templates.addAll(list)
                        notifyDataSetChanged()
                    }
                    if(templateId != null){
                        //把选中的模板滚动到指定位置
                        findViewById<RecyclerView>(R.id.audioTemplateRecyclerView)?.scrollToPosition(adapter?.selectedPosition ?: defaultIndex)
                    }
                }
            }
            1075 ->{
                // Submit succeeded: the button is unchecked, an optional message is shown and the
                // screen closes.
                findViewById<AnConfirmButton>(R.id.submit)?.setChecked(false, true)
                if(obj != null && !TextUtils.isEmpty(obj as String)){
                    Toast.makeText(this , obj, Toast.LENGTH_SHORT).show()
                }
                finish()
            }
            1076 ->{
                // Submit failed: the button is reset and the activity stays open, so the user can
                // try again.
                findViewById<AnConfirmButton>(R.id.submit)?.setChecked(false, true)
                Toast.makeText(this , obj as String , Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mode = intent.getIntExtra("mode",mode)
        hour = intent.getIntExtra("hour",-1)
        minute = intent.getIntExtra("minute",-1)
        templateId = intent.getIntExtra("templateId" , -1)
        intent.getIntExtra("audioId",-1)
        audioContent = intent.getStringExtra("audioContent") ?: ""
        collectId = intent.getIntExtra("collectId" , -1)
        editMode = intent.getBooleanExtra("editMode", editMode)
        defaultAddToFixed = intent.getBooleanExtra("defaultAddToFixed", defaultAddToFixed)
        maxContentLength = intent.getIntExtra("maxContentLength", maxContentLength)
        // finish() in the else branch does not end this method, so the rest of the view setup
        // still runs.
        when(mode){
            1002 ->{//定时
                findViewById<AnConfirmButton>(R.id.submit)?.setTips(if(editMode) "确认" else "添加至定时列表")
                findViewById<TextView>(R.id.tvTitle)?.setText(if(editMode) "定时音频编辑" else "定时音频添加")
                findViewById<TextView>(R.id.contentTitle)?.setText("定时内容")
                findViewById<AnCardView>(R.id.timeSelect)?.setVisibility(View.VISIBLE)
                // With both extras missing this gets -1 and shows the "please set a start time"
                // prompt.
                setStartTime(hour = hour, minute = minute)
                //添加埋点
                StatService.onEvent(Application.appContext, if(editMode) "A025" else "A023", "")
            }
            1003 ->{//离店
                findViewById<AnConfirmButton>(R.id.submit)?.setTips("确认")
                findViewById<TextView>(R.id.tvTitle)?.setText("离店音频编辑")
                findViewById<TextView>(R.id.contentTitle)?.setText("离店内容")
                findViewById<TextView>(R.id.tips)?.setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tips)?.setText("温馨提示：仅双向传感器（区分进出）可设置使用，单向传感器设置后不生效")
                //添加埋点
                StatService.onEvent(Application.appContext,"A026" , "")
            }
            1001 ->{
                findViewById<AnConfirmButton>(R.id.submit)?.setTips("确认")
                findViewById<TextView>(R.id.tvTitle)?.setText(if(editMode) "默认音频编辑" else "默认音频添加")
                findViewById<TextView>(R.id.contentTitle)?.setText("默认内容")
                //添加埋点
                StatService.onEvent(Application.appContext, if(editMode) "A024" else "A022", "")
            }
            else ->{
                finish()
            }
        }
        //退出按钮点击事件
        findViewById<AnLinearLayout>(R.id.back)?.setOnClickListener(AudioEditCloseListener(this))
        findViewById<RecyclerView>(R.id.audioTemplateRecyclerView)?.run {
            layoutManager = LinearLayoutManager(this@AudioEditActivity,LinearLayoutManager.HORIZONTAL,false)
        }
        //初始化音频列表
        adapter = SoundTypeAdapter(this)
        findViewById<RecyclerView>(R.id.audioTemplateRecyclerView)?.adapter = adapter
        //选择模板后试听
        adapter?.listener = object : AudioSelectListener{
            // Hides the soft keyboard, then asks for a preview of the current text with the
            // selected template. Empty text stops here with a toast and no request.
            override fun onAudioSelected(template: AudioTemplateBean) {
                val activity: Activity = this@AudioEditActivity
                val inputMethodManager = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                // 隐藏软键盘
                if(inputMethodManager != null && inputMethodManager.isActive()){
                    if(activity.getCurrentFocus() != null){
                        activity.getCurrentFocus()?.getWindowToken()?.let {
                            inputMethodManager.hideSoftInputFromWindow(
                                it,
                                InputMethodManager.HIDE_NOT_ALWAYS
                            )
                        }
                    }

                }
                StatService.onEvent(Application.appContext, "A060", "")
                val content = findViewById<EditText>(R.id.content)?.text?.toString() ?: ""
                if(TextUtils.isEmpty(content)){
                    Toast.makeText(this@AudioEditActivity, "请先输入音频内容", Toast.LENGTH_SHORT).show()
                    return
                }
                val templateId = adapter?.getSelectedTemplate()?.getId()?.toInt()
                // loading is set and the list redrawn before the request, so the adapter can show
                // progress until event 1064 or 1065 clears it.
                val requested = if(templateId != null){
                    adapter?.run {
                        loading = true
                        notifyDataSetChanged()
                    }
                    viewModel?.getVoiceListen(content, templateId)
                } else null
                // requested is null at least when no template is selected or viewModel is null. In
                // those cases a failure toast is shown.
                if(requested == null){
                    Toast.makeText(this@AudioEditActivity, "音频合成失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
        findViewById<EditText>(R.id.content)?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // For example, 37 characters with a limit of 100 shows "(37/100)". The watcher is
                // added before the setText below, so the counter is also filled for prefilled
                // content.
                findViewById<TextView>(R.id.contentLength)?.setText("(${if( s == null ) 0 else s.length}/${maxContentLength})")
            }

        })
        // The filter is set before the prefilled text, so setText passes audioContent through the
        // filter and clips it to maxContentLength.
        findViewById<EditText>(R.id.content)?.setFilters(arrayOf(
            InputFilter.LengthFilter(maxContentLength)))
        //设置输入提示
        findViewById<EditText>(R.id.content)?.setHint("请输入音频内容，文本不得超过$maxContentLength" + "个字")
        //编辑的音频内容
        findViewById<EditText>(R.id.content)?.setText(Editable.Factory.getInstance().newEditable(audioContent))
        //点击选择时间
        findViewById<AnCardView>(R.id.timeSelect)?.setOnClickListener(AudioEditTimeClickListener(this))
        //确认按钮
        findViewById<AnConfirmButton>(R.id.submit)?.setOnClickListener(AudioSubmitClickListener(this))

    }

    /**
     * Null or negative values leave the stored hour and minute unchanged and show the prompt
     * instead. For example, hour 8 and minute 5 show "开始时间 08:05", since each part is zero-padded
     * to two digits.
     */
    fun setStartTime(hour : Int?, minute : Int?){
        if(hour == null || hour < 0 || minute == null || minute < 0){
            findViewById<TextView>(R.id.timeTips)?.setText("请设置开始时间")
            return
        }
        this.hour = hour
        this.minute = minute
        findViewById<TextView>(R.id.timeTips)?.setText("开始时间 ${String.format("%02d",hour)}:${String.format("%02d",minute)}")
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.run {
            // stop throws IllegalStateException when the player was never prepared, for example
            // right after reset. It is caught so that release still runs.
            try { stop() } catch (e : IllegalStateException) {}
            release()
            // Cleared so that no released player is reused.
            mediaPlayer = null
        }
    }

    companion object{
        /**
         * Position of the template selected when no templateId matches, which is the first item.
         */
        const val defaultIndex : Int = 0
    }

}
