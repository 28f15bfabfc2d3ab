/*
 * Feeds a ListView with two kinds of rows, recordings (AudioDefaultBean) and timed entries
 * (AudioFixedBean), plus one full-size placeholder when there is nothing to show. getCount always
 * reports at least one row, and getItemViewType maps that extra position to the empty type.
 * getView inflates or reuses a layout for each type and fills a holder cached in the view's tag.
 * It also wires each row's buttons to listener objects that get the adapter and the bean. A single
 * ViewBinderHelper tracks swipe state by key, and setItems swaps the content and triggers a
 * redraw.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.selvanix.yzl.R
import com.selvanix.yzl.entity.AudioDefaultBean
import com.selvanix.yzl.entity.AudioFixedBean
import com.selvanix.yzl.manager.DeviceInfoManager
import com.selvanix.yzl.view.AnLinearLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

/**
 * 音频库存列表适配器
 */
class AudioListAdapter(context: Context, listView: ListView) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)
    @JvmField
    var items: MutableList<Any>? = null

    /*选中颜色 蓝色*/
    var selectedColor: Int = Color.parseColor("#3789FF")
    /*普通颜色 黑色*/
    var normalColor: Int = Color.parseColor("#000000")

    /**
     * Kept so the empty placeholder can be sized to the list's current width and height.
     */
    private var listView = listView
    @JvmField
    var listener: ItemActionListener? = null

    /**
     * Shared across all rows and keyed by the "As"/"Ac" prefix plus the bean id, so a recycled
     * view gets back the open or closed state of the entry it now shows.
     */
    var playState: ViewBinderHelper? = null
    /**
     * Only read and reset by clearPlaying.
     */
    var playingId: String? = null

    init {
        // setOpenOnlyOne(true) closes any other open row when a row's swipe layout is opened.
        playState = ViewBinderHelper().apply { setOpenOnlyOne(true)
        }
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val type: Int = getItemViewType(position)
        var view: View? = null

        when (type) {
        // 空状态
        -1 -> {
            // The placeholder is inflated fresh on every call and never taken from convertView.
            // Its root takes the ListView's size, so a 1080x1600 list gives a 1080x1600
            // placeholder.
            view = inflater.inflate(R.layout.layout_audio_depository_empty, null)

            val view0 = view?.findViewById<LinearLayout>(R.id.rootView)
            view0?.let {
                val layoutParams = view0.layoutParams
                layoutParams?.run {
                    layoutParams.width = listView.width
                    layoutParams.height = listView.height
                }
            }
        }
        // 录音
        0 -> {
            view = convertView ?: inflater.inflate(R.layout.layout_audio_default_item, null)
            // The holder is built once per inflated view and then read back from the tag when
            // ListView hands the view back as convertView.
            val holder = view?.tag as? AudioDefaultHolder ?: AudioDefaultHolder(view).apply { view?.tag = this }
            (items?.getOrNull(position) as? AudioDefaultBean)?.let { bean ->

                val isSaveBindSt: Boolean = DeviceInfoManager.INSTANCE.getDeviceInfo()?.info?.storageId == bean.storageId // 当前(正在显示的)文件是否同步至了硬件
                // set data
                val keySt = "As${bean.id}" // 前缀区分两种条目的 id
                // Numbering is 1-based, so position 0 shows "1".
                holder.number?.text = (position+1).toString()

                holder.content?.text = bean.content ?: "--"
                // A recording is highlighted when its storageId equals the storageId in the
                // current device info. In that case its text turns blue and the Lottie tip is
                // shown.
                holder.content?.setTextColor( if(isSaveBindSt) selectedColor else normalColor )
                if (isSaveBindSt){
                    holder.playTips?.visibility = View.VISIBLE
                    holder.playTips?.post(AnimationStopRunnable(holder))
                }else{
                    holder.playTips?.visibility = View.GONE
                    holder.playTips?.pauseAnimation()
                }
                if(!TextUtils.isEmpty(bean.name)) {
                    holder.timbre?.visibility = View.VISIBLE
                    holder.timbre?.text = bean.name ?: ""
                }else{
                    holder.timbre?.visibility = View.GONE
                }

                // The listeners are recreated on every bind, so a reused view acts on the bean it
                // shows now and not on the one it showed before.
                holder.itemLayout?.setOnClickListener(SwipeOpenClickListener(holder, this, keySt))
                holder.playButton?.setOnClickListener(DetailClickListener(this, bean))
                holder.fixedButton?.setOnClickListener(ItemBindClickListener(this, bean))
                holder.editButton?.setOnClickListener(DataClickListener(this, bean))
                holder.deleteButton?.setOnClickListener(ItemClickListener(this, bean))
                playState?.bind(holder.swipeReveal, keySt)

                // Hides the divider on the last row: with 3 items, position 2 gives 3 >= 3, so it
                // is INVISIBLE.
                holder.divider?.visibility = if (position + 1 >= (items?.size ?: 0)) View.INVISIBLE else View.VISIBLE

                // The runnable runs after the current layout pass, and requestLayout asks for
                // another pass.
                holder.itemLayout?.post(LayoutHeightRunnable(holder))
                holder.itemLayout?.requestLayout()
            }
        }
        // 定时
        1 -> {
            view = convertView ?: inflater.inflate(R.layout.layout_audio_fixed_item, null)
            val holder = view?.tag as? AudioFixedHolder ?: AudioFixedHolder(view).apply { view?.tag = this }
            (items?.getOrNull(position) as? AudioFixedBean)?.let { bean0 ->

                // set data
                val keySt = "Ac${bean0.id}" // 前缀区分两种条目的 id
                holder.content?.text = bean0.storage?.content ?: "--"
                if(TextUtils.isEmpty(bean0.template?.name)){
                    holder.timbre?.visibility = View.GONE
                }else{
                    holder.timbre?.visibility = View.VISIBLE
                    holder.timbre?.text = bean0.template?.name ?: ""
                }

                holder.itemLayout?.setOnClickListener(SwipeCloseClickListener(holder, this, keySt))

                // %02d pads each part, so hour 7 and minute 5 show "07:05".
                holder.startTime?.text = String.format("%02d", bean0.hour) + ":" + String.format("%02d", bean0.minute)

                val id2 = position + 1
                // The end time is the next entry's start. On the last row this falls back to
                // items.last(), which is the row itself. With entries at 08:00 and 12:30, the
                // second row shows 12:30 to 12:30.
                val bean1: Any? = if (id2 < (items?.size ?: 0)) items?.get(id2) else items?.last()
                (bean1 as AudioFixedBean).let {
                    holder.endTime?.text = String.format("%02d", it.hour) + ":" + String.format("%02d", it.minute)
                }

                holder.editButton?.setOnClickListener(DataClickListener(this, bean0))
                holder.deleteButton?.setOnClickListener(ItemClickListener(this, bean0))

                playState?.bind(holder.swipeReveal, keySt)

                holder.divider?.visibility = if (id2 >= (items?.size ?: 0)) View.INVISIBLE else View.VISIBLE

                holder.itemLayout?.post(LayoutSyncRunnable(holder))
                holder.itemLayout?.requestLayout()
            }
        }

    }

        // Every branch assigns view for the three types getItemViewType returns.
        return view!!
    }

    /**
     * Copies the list's elements into the adapter's own list. A null list leaves items empty, or
     * null if it was never set, so the placeholder row is shown.
     */
    fun setItems(list: MutableList<Any>?){
        items?.clear()
        list?.let {
            if (items == null)
                items = mutableListOf()
            items?.addAll(it)
        }
        notifyDataSetChanged()
    }

    // 在 getView 中处理为空状况
    override fun getCount(): Int {
        val count = if(items == null) 0 else items?.size ?: 0
        // Reports one row for an empty list so the placeholder has a position.
        return if(count <= 0) 1 else count
    }

    override fun getItem(position: Int): Any? {
        // The placeholder position yields null.
        return if(items.isNullOrEmpty()) null else items?.getOrNull(position)
    }

    override fun getItemId(position: Int): Long {
        // -1 is returned for the placeholder. Other ids are just positions, so they change when
        // the list changes.
        return if(items.isNullOrEmpty()) -1 else position.toLong()
    }


    companion object {
        /**
         * -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so ListView does not recycle placeholder
         * views.
         */
        private const val EMPTY = -1
        private const val DEFAULT = 0
        private const val FIXED = 1
    }


    override fun getViewTypeCount(): Int {
        return 3
    }

    override fun getItemViewType(position: Int): Int {
        // An empty list, or any position at or past its size, maps to EMPTY. That way the single
        // position counted for an empty list becomes the placeholder.
        return if (items.isNullOrEmpty()||position >= (items?.size ?: 0)) {
            EMPTY
        } else {
            val obj = items?.getOrNull(position)
            // An element of any other class is also shown as the placeholder.
            when (obj) {
                is AudioDefaultBean -> DEFAULT
                is AudioFixedBean -> FIXED
                else -> EMPTY
            }
        }
    }


    /**
     * 录制
     */
    class AudioDefaultHolder(view: View?) {
        /**
         * Views are looked up once per inflated view. A missing id leaves its field null, and the
         * ?. calls in getView skip it.
         */
        var swipeLayout: LinearLayout? = view?.findViewById(R.id.swipeLayout)
        var itemLayout: ConstraintLayout? = view?.findViewById(R.id.layout)

        var number: TextView? = view?.findViewById(R.id.num)
        var content: TextView? = view?.findViewById(R.id.content)
        var timbre: TextView? = view?.findViewById(R.id.timbre)
        var swipeReveal: SwipeRevealLayout? = view?.findViewById(R.id.swipeRevealLayout)

        var playButton: AnLinearLayout? = view?.findViewById(R.id.srlPlay)
        var fixedButton: AnLinearLayout? = view?.findViewById(R.id.srlFixed)
        var editButton: AnLinearLayout? = view?.findViewById(R.id.srlEdit)
        var deleteButton: AnLinearLayout? = view?.findViewById(R.id.srlDelete)
        var divider: View? = view?.findViewById(R.id.line)

        var playTips: LottieAnimationView? = view?.findViewById(R.id.playTips)
    }



    /**
     * This holder is for the timed layout. Here itemLayout is a LinearLayout, and the row has
     * start and end time fields but no number, play or bind buttons.
     */
    class AudioFixedHolder(view: View?){
        var swipeLayout: LinearLayout? = view?.findViewById(R.id.swipeLayout)
        var itemLayout: LinearLayout? = view?.findViewById(R.id.layout)

        var content: TextView? = view?.findViewById(R.id.content)
        var timbre: TextView? = view?.findViewById(R.id.timbre)
        var startTime: TextView? = view?.findViewById(R.id.time1)
        var endTime: TextView? = view?.findViewById(R.id.time2)
        var swipeReveal: SwipeRevealLayout? = view?.findViewById(R.id.swipeRevealLayout)

        var editButton: AnLinearLayout? = view?.findViewById(R.id.srlEdit)
        var deleteButton: AnLinearLayout? = view?.findViewById(R.id.srlDelete)
        var divider: View? = view?.findViewById(R.id.line)
    }


    /**
     * Closes the swipe layout bound under playingId. It does nothing to the helper when playingId
     * is null.
     */
    fun clearPlaying() {
        playingId?.run {
            playState?.let { state ->
                // 将正在播放的条目标记为关闭并收起其侧滑布局
                // The key must be the prefixed keySt ("As…"/"Ac…") used in bind, otherwise the
                // wrong entry or none is updated.
                state.closeLayout(this)
            }
        }
        // playingId is cleared whether or not a layout was closed.
        playingId = null
    }

}
