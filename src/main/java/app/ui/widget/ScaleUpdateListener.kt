/*
 * Stores each animated Float in the layout's currentScale and applies it as the X and Y scale, so
 * the field matches the drawn size.
 */
package app.ui.widget

import android.animation.ValueAnimator
import com.selvanix.yzl.view.AnRelativeLayout

class ScaleUpdateListener(private val relativeLayout: AnRelativeLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        relativeLayout.currentScale = scale
        relativeLayout.scaleX = scale
        relativeLayout.scaleY = scale
    }
}
