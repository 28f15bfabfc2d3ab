/*
 * Shows a centered, screen-wide dialog of selectable prompt options laid out as chips, with a
 * fixed "关闭" option (code "-1") always placed first. setDingdongBeans fills the option list.
 * onCreate then either requests the options from the network, when only that off option is
 * present, or renders the held list through relayout. selectBean styles the chip whose text tag
 * equals the selected code and notifies the listener. Confirm and cancel click handlers are
 * attached while the dialog is constructed.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.selvanix.yzl.R
import com.selvanix.yzl.entity.DingdongBean
import com.selvanix.yzl.entity.DingdongResultBean
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import com.selvanix.yzl.view.AnButton
import com.selvanix.yzl.view.AnConfirmButton
import com.selvanix.yzl.view.FlowLayout

class DingdongPickerDialog(context: Context) : Dialog(context) {

    companion object {
        @JvmStatic @JvmOverloads
        fun setDingdongBeans(dialog: DingdongPickerDialog, list: List<DingdongBean>?, relayout: Boolean? = false) {
            dialog.dingdongBeans.clear()
            val offBean = DingdongBean().apply {
                content = "关闭"
                code = "-1"
            }
            dialog.dingdongBeans.add(offBean)
            if (list?.isNotEmpty() == true) {
                dialog.dingdongBeans.addAll(list)
            }
            if (relayout == true) {
                dialog.relayout()
            }
        }
    }

    /**
     * Inflated with no parent during construction, so the child lookups below work before
     * onCreate. Initializers run in declaration order, so this must stay above them.
     */
    val contentView = this.context?.let { LayoutInflater.from(it).inflate(R.layout.dialog_change_audio_dingdong, null) }
    @JvmField val progressBar: ProgressBar? = contentView?.findViewById(R.id.progress)
    val dingdongLayout: FlowLayout? = contentView?.findViewById(R.id.dingdongLayout)
    @JvmField val confirmButton: AnConfirmButton? = contentView?.findViewById<AnConfirmButton>(R.id.confirm)?.apply {
        setOnClickListener(DingdongSendClickListener(this@DingdongPickerDialog))
    }

    /**
     * Runs after the property initializers above it, so contentView is already set.
     */
    init {
        contentView?.findViewById<AnButton>(R.id.cancel)?.setOnClickListener(CancelDialogClickListener2(this))
    }

    var selectedTextColor = Color.parseColor("#FFFFFF")
    var unselectedTextColor = Color.parseColor("#000000")
    var dingdongBeans = mutableListOf<DingdongBean>()
    @JvmField var selectedBean: DingdongBean? = null
    @JvmField var listener: DingdongListener? = null

    fun selectBean(bean: DingdongBean?) {
        // A null bean keeps the previous selection, so selectBean(null) just re-applies styling.
        selectedBean = bean ?: selectedBean
        dingdongLayout?.children?.forEach { childView ->
            if (childView is ConstraintLayout) {
                val contentTextView = childView.findViewById<TextView>(R.id.content)
                // The Boolean under this id records whether the chip currently shows selected
                // styling. The plain tag holds the option code compared below.
                val tag = contentTextView?.getTag(R.id.id5783895762) as Boolean?
                val contentTextViewTag = contentTextView?.tag as? String
                if (contentTextViewTag != null && TextUtils.equals(selectedBean?.code, contentTextViewTag)) {
                    if (tag != true) {
                        contentTextView?.setTag(R.id.id5783895762, true)
                        contentTextView?.setBackgroundResource(R.drawable.background_corners_solid_3789ff_00adf0_5)
                        contentTextView?.setTextColor(selectedTextColor)
                    }
                    // Receives the argument rather than selectedBean, so selectBean(null) with a
                    // kept selection of "3" still restyles chip "3" but passes null.
                    listener?.onAccept(bean)
                } else if (null == tag || tag) {
                    contentTextView?.setTag(R.id.id5783895762, false)
                    contentTextView?.setBackgroundResource(R.drawable.background_corners_stroke_a0aec1_5_s)
                    contentTextView?.setTextColor(unselectedTextColor)
                }
            }
        }
    }

    override fun dismiss() {
        // Unchecks the confirm button before the dialog closes.
        confirmButton?.setChecked(false, true)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView?.let {
            setContentView(it)
        }
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Width is the display's full pixel width.
        window?.attributes?.apply { width = context.resources.displayMetrics.widthPixels }
        window?.decorView?.setPadding(0, 0, 0, 0)

        // True when nothing but the off option is held. For example, [off] gives true, as does an
        // empty list, while [off, A] gives false.
        val needLoad = dingdongBeans
            .filter { !TextUtils.equals(it.code, "-1") }
            .isEmpty()
        if (needLoad) {
            val observable = NetworkManager.INSTANCE.apiService
                ?.getPromptList()
                ?.compose(ResponseTransformer.INSTANCE.handleResult<DingdongResultBean>())
            // The loaded list goes to DingdongListConsumer and failures go to
            // ListLoadErrorConsumer.
            observable?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
                ?.subscribe(DingdongListConsumer(this), ListLoadErrorConsumer(this))
        } else {
            relayout()
        }
    }

    fun relayout() {
        // Queues the renderer on the layout's message queue instead of running it at once.
        dingdongLayout?.post(DingdongListRenderer(this))
    }
}
