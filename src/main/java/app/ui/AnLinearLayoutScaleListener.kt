/*
 * Applies each animated Float to an AnLinearLayout, keeping it in currentScale and setting scaleX
 * and scaleY to the same value for uniform scaling.
 */
package app.ui

import android.animation.ValueAnimator
import com.selvanix.yzl.view.AnLinearLayout

class AnLinearLayoutScaleListener(private val linearLayout: AnLinearLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        linearLayout.currentScale = scale
        linearLayout.scaleX = scale
        linearLayout.scaleY = scale
    }
}
