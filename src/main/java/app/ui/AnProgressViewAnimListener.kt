/*
 * Pushes each animated Float into an AnProgressView's progress and invalidates the view so it
 * redraws with the new value.
 */
package app.ui

import android.animation.ValueAnimator
import com.selvanix.yzl.view.AnProgressView

class AnProgressViewAnimListener(private val progressView: AnProgressView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        progressView.progress = progress
        progressView.invalidate()
    }
}
