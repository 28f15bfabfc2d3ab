/*
 * Mirrors each animated Float onto an AnButton, storing it in currentScale and applying it equally
 * to both axes.
 */
package app.ui

import android.animation.ValueAnimator
import com.selvanix.yzl.view.AnButton

class AnButtonScaleListener(private val button: AnButton) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        button.currentScale = scale
        button.scaleX = scale
        button.scaleY = scale
    }
}
