/*
 * Applies each animated Float value as both the X and Y scale of the view, so it resizes evenly.
 */
package app.core.base.ui

import android.animation.ValueAnimator
import android.view.View

class TabScaleListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        view.scaleX = scale
        view.scaleY = scale
    }
}
