/*
 * Draws a header band across the top of the RecyclerView: a background of headerHeight, a divider
 * strip along its bottom edge, and a row of stage labels. The labels are anchored to the child
 * with the largest right edge. That child's period stageNumber n yields n+1 labels, drawn right to
 * left in spacing-wide cells from stage n down to stage 0.
 */
package app.period.model

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageUtils
import com.selvanix.yzl.entity.Period

class PeriodDecoration(
    periods: List<Period>,
    val spacing: Int, private val headerHeight: Int, textSize: Int,
    val textColor: Int, val backgroundColor: Int, val dividerHeight: Int, val dividerColor: Int
) : RecyclerView.ItemDecoration() {

    init {
        // Number of distinct stages; the result is not used
        periods.distinctBy { it.stageNumber }.size
    }

    val periods = periods



    val textSize = textSize.toFloat()


    val textPaint = Paint().apply {
        color = textColor
        isAntiAlias = true
        this.textSize = this@PeriodDecoration.textSize
    }

    val backgroundPaint = Paint().apply {
        color = backgroundColor
    }

    var dividerPaint = Paint().apply {
        color = dividerColor
    }


    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        try {
            // 绘制背景
            canvas.drawRect(
                0f,
                0f,
                canvas.width.toFloat(),
                headerHeight.toFloat(),
                backgroundPaint
            )
            // The divider fills the last dividerHeight pixels of the header; for example,
            // headerHeight 40 and dividerHeight 2 span y 38 to 40.
            canvas.drawRect(
                0f,
                headerHeight.toFloat() - dividerHeight,
                canvas.width.toFloat(),
                headerHeight.toFloat(),
                dividerPaint
            )

            if (parent.childCount >= 0) run linearVis@{
                // With no children, the labels are skipped and only the background and divider
                // remain.
                val view = parent.children.maxByOrNull { it.right } ?: return@linearVis
                val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                val position = layoutParams.viewLayoutPosition

                // A position with no matching period falls back to stage 0, so just one label is
                // drawn; a negative stageNumber gives an empty range and no labels.
                val index = periods.getOrNull(position)?.stageNumber ?: 0

                // For example, stageNumber 2 with the anchor child ending at x=300 and spacing 100
                // puts stage 2 in 200–300, stage 1 in 100–200 and stage 0 in 0–100.
                var right = view.right
                (index downTo 0).forEach {
                    // Stages 0 to 3 have their own labels, and any higher stage shares the
                    // fallback label.
                    val name = when (it) {
                        0 -> "客流量"
                        1 -> "播报量"
                        2 -> "进感应"
                        3 -> "出感应"
                        else -> "其它"
                    }

                    ImageUtils.drawTextCentered(canvas, name, Rect(right - spacing, 0, right, headerHeight), textPaint)

                    right -= spacing
                }
            }
        } catch (e: Exception) {

        }

    }

}
