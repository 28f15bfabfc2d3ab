/*
 * Copies each animated Float onto an AnCardView as currentScale and as equal X and Y scale, so it
 * scales uniformly.
 */
package app.ui

import android.animation.ValueAnimator
import com.selvanix.yzl.view.AnCardView

class AnCardViewScaleListener(private val cardView: AnCardView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        cardView.currentScale = scale
        cardView.scaleX = scale
        cardView.scaleY = scale
    }
}
