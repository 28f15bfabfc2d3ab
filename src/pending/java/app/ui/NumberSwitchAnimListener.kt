/*
 * Feeds each animated Float into a NumberSwitchView's progress and invalidates it so the next draw
 * uses the new value.
 */
package app.ui

import android.animation.ValueAnimator
import com.selvanix.yzl.view.NumberSwitchView

class NumberSwitchAnimListener(private val switchView: NumberSwitchView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        switchView.progress = progress
        switchView.invalidate()
    }

}
