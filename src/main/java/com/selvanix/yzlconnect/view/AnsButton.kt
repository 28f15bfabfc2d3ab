/*
 * A text view that shrinks while pressed and springs back on release. It fires its stored click
 * listener only when the finger lifts within 10 px of the press point. dispatchTouchEvent tracks
 * the gesture and calls setClick, which flips isClickDown so each press and each release animates
 * once. startAnimation resumes the scale from the current progress, so an interrupted animation
 * never jumps. The scale bounds and the duration come from styled attributes read at construction.
 */
package com.selvanix.yzlconnect.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.selvanix.yzl.R
import kotlin.math.abs

open class AnsButton @JvmOverloads constructor(context: Context?, attributeSet: AttributeSet? = null, defStyleAttr: Int = -1) : AppCompatTextView(context!!, attributeSet, defStyleAttr) {

    /**
     * Movement limit in raw pixels along either axis; going past it cancels the press.
     */
    private val cancelPressMaxScroll = 10f

    private var isClickDown = false // 是否已经按下

    private var pressDownX: Float = 0f
    private var pressDownY: Float = 0f

    private var scrollX: Float = 0f
    private var scrollY: Float = 0f

    private var scale: ValueAnimator? = null

    private var scaleStart: Float = 1f //缩放开始
    private var scaleEnd: Float = 0.95f // 缩放结束
    private var progressStart: Float = 1f //缩放开始
    private var progressEnd: Float = 1f // 缩放结束
    /**
     * Scale currently shown; updated every animation frame so the next animation can start from
     * it.
     */
    private var progress: Float = 1f

    private var ocl: OnClickListener? = null // 点击回调

    private var duration: Long = 130 //动画时间

    init {
        // Returning true stops View.onTouchEvent from running, so the base view's own press and
        // click handling never happen.
        setOnTouchListener { _, _ -> true }
        initResource(context, attributeSet, defStyleAttr)
    }

    private fun initResource(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) {
        context?.let {
            val ta = context.obtainStyledAttributes(
                attributeSet, R.styleable.AnView, defStyleAttr, 0
            )
            // The defaults match the field initialisers, so missing attributes keep the same
            // values.
            scaleStart = ta.getFloat(R.styleable.AnView_av_scaleStart, 1f)
            scaleEnd = ta.getFloat(R.styleable.AnView_av_scaleEnd, 0.95f)
            duration = ta.getInt(R.styleable.AnView_av_duration, 130).toLong()
            ta.recycle()
        }
    }

    /**
     * The isClickDown guard makes repeated DOWN events, or a release with no active press, do
     * nothing. The listener runs only on the transition from pressed to released when isClick is
     * true.
     */
    private fun setClick(clickDown: Boolean, isClick: Boolean = false) {
        // 如果当前布局按下, 首次执行一次
        if (clickDown && !isClickDown) {
            isClickDown = clickDown
            startAnimation(true)
            // 再次按下不需要执行, 确保操作间隔配合动画时间即可.
        } else if (!clickDown && isClickDown) {
            isClickDown = clickDown
            startAnimation(false)
            // 抬起执行一次
            if (isClick) {
                ocl?.onClick(this)
            }
            // 未按下松起, 或者无效的操作, 不需要执行.
        }

    }

    fun setTips(str: String = "") {
        text = str
    }

    private fun startAnimation(isClick: Boolean) {
        // Cancelling leaves progress at its last frame value, which becomes the new start point.
        scale?.cancel()
        progressStart = progress
        // 缩放结束状态
        progressEnd = when (isClick) {
            true -> scaleEnd // 按下状态
            false -> scaleStart // 松开状态
        }
        // 时间百分比
        val f = when (isClick) {
            true -> {
                (progress - scaleEnd) / (scaleStart - scaleEnd)
            }
            false -> {
                (scaleStart - progress) / (scaleStart - scaleEnd)
            }
        }

        scale = ValueAnimator.ofFloat(progressStart, progressEnd)?.apply {
            interpolator = DecelerateInterpolator() //先快后慢
            addUpdateListener {
                val value = it.animatedValue as Float
                progress = value
                scaleX = value
                scaleY = value
            }
            duration = (this@AnsButton.duration * f).toLong()
            start()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) {
            return super.dispatchTouchEvent(event)
        }
        val ac = event?.action ?: return super.dispatchTouchEvent(event)
        when {
            ac == MotionEvent.ACTION_DOWN -> { // 点击
                pressDownX = event.rawX
                pressDownY = event.rawY
                scrollX = 0f
                scrollY = 0f
                setClick(clickDown = true)
            }
            ac == MotionEvent.ACTION_UP -> { // 抬起
                // scrollX and scrollY hold the last MOVE offset. An offset past the limit has
                // already released the press in MOVE, so only a lift within the limit fires the
                // click.
                if (abs(scrollX) > cancelPressMaxScroll || abs(scrollY) > cancelPressMaxScroll) {
                    setClick(clickDown = false)
                } else {
                    setClick(clickDown = false,true)
                }
            }
            ac == MotionEvent.ACTION_CANCEL -> { // 取消
                setClick(clickDown = false)
            }
            ac == MotionEvent.ACTION_MOVE -> { // 移动
                scrollX = event.rawX - pressDownX
                scrollY = event.rawY - pressDownY
                // After cancelling, moving back inside the limit does not re-press; only
                // ACTION_DOWN calls setClick(true).
                if (abs(scrollX) > cancelPressMaxScroll || abs(scrollY) > cancelPressMaxScroll) {
                    setClick(clickDown = false)
                }
            }
        }
        // Every event still reaches super, which hands it to the always-true touch listener.
        return super.dispatchTouchEvent(event)
    }

    /**
     * The listener is kept only in ocl and is never given to the base view, so it runs only from
     * setClick.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        this.ocl = listener
    }
}
