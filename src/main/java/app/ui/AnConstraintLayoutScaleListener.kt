/*
 * Applies each animated Float to an AnConstraintLayout, recording it in currentScale and setting
 * scaleX and scaleY to the same value so it scales uniformly.
 */
package app.ui

import android.animation.ValueAnimator
import com.selvanix.yzl.view.AnConstraintLayout

class AnConstraintLayoutScaleListener(private val constraintLayout: AnConstraintLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        constraintLayout.currentScale = scale
        constraintLayout.scaleX = scale
        constraintLayout.scaleY = scale
    }
}
