/*
 * Draws a fixed-width time gutter at the left of a RecyclerView: a background strip, a separator
 * line at its right edge, and a date label for each distinct period start time. Labels are placed
 * by elapsed minutes times pixelsPerMinute, measured from the start time of the topmost child at
 * or above the top padding, and offset by that child's top. onDraw casts this to PeriodSchedule to
 * read periods and dates, so a subclass must also implement it.
 */
package app.ui.timeline

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.period.model.PeriodSchedule
import app.util.ImageUtils
import java.util.concurrent.TimeUnit

abstract class PeriodTimelineDecoration(
    val decorationWidth: Int,
    val pixelsPerMinute: Int,
    val textSize: Float,
    val textColor: Int,
    val backgroundColor: Int,
    val lineWidth: Int,
    val lineColor: Int
) : RecyclerView.ItemDecoration() {

    val textPaint: Paint = Paint().apply {
        color = textColor
        isAntiAlias = true
        this.textSize = textSize
    }

    val backgroundPaint: Paint = Paint().apply {
        color = backgroundColor
    }

    var linePaint: Paint = Paint().apply {
        color = lineColor
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        try {
            // 背景
            c.drawRect(0f, 0f, decorationWidth.toFloat(), c.height.toFloat(), backgroundPaint)
            // The separator fills the last lineWidth pixels inside decorationWidth.
            c.drawRect(
                decorationWidth - lineWidth.toFloat(),
                0f,
                decorationWidth.toFloat(),
                c.height.toFloat(),
                linePaint
            )
            if (parent.adapter == null || parent.childCount < 0) return
            // 开始渲染
            val startTimes = (0 until parent.adapter!!.itemCount).map { index ->
                (this as PeriodSchedule).periods.getOrNull(index)?.startAt ?: 0L
            }
            // 找到最靠近的一个Item作为元数据，其他渲染都是依据这个Item的时间开始计算
            val firstView = parent.children.filter {
                it.top <= parent.paddingTop
            }.minByOrNull {
                it.top
            } ?: return
            val relativeStartTime =
                startTimes.getOrNull((firstView.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition)
                    ?: return

            val dateArray = (this as PeriodSchedule).dates ?: emptyList()
            // Start times before the anchor are dropped, and duplicates get one label using the
            // first period with that time. Example: with pixelsPerMinute 2, a start 30 minutes
            // after the anchor gets top 60, and a 45-minute period gets height 90.
            val distinctStartTimes = startTimes.filter {
                it >= relativeStartTime
            }.distinct()
            val periodArray = (this as PeriodSchedule).periods
            for ((dateIndex, startTime) in distinctStartTimes.withIndex()) {
                val top = TimeUnit.MILLISECONDS.toMinutes(startTime - relativeStartTime) * pixelsPerMinute
                val periodIndex = startTimes.indexOf(startTime)
                val period = periodArray.getOrNull(periodIndex)
                val duration = (period?.endAt ?: 0L) - (period?.startAt ?: 0L)
                // A negative duration gives zero height.
                val height = TimeUnit.MILLISECONDS.toMinutes(if (duration < 0) 0L else duration) * pixelsPerMinute
                val date = dateArray.getOrNull(periodIndex) ?: ""
                ImageUtils.drawTextCentered(
                    c,
                    date,
                    Rect(
                        0,
                        (firstView.top + top).toInt(),
                        decorationWidth,
                        (firstView.top + top + height).toInt()
                    ),
                    textPaint
                )
            }
        } catch (e: Exception) {
            // drawing errors are ignored
        }
    }

}
