/*
 * Feeds each animated Float into an AnColorView's progress and invalidates it so the next draw
 * shows the new value.
 */
package app.ui

import android.animation.ValueAnimator
import com.selvanix.yzl.view.AnColorView

class AnColorViewAnimListener(private val colorView: AnColorView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        colorView.progress = animation.animatedValue as Float
        colorView.invalidate()
    }
}
