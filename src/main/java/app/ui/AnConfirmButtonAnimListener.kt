/*
 * Drives an AnConfirmButton's alpha from each frame's animated fraction.
 */
package app.ui

import android.animation.ValueAnimator
import com.selvanix.yzl.view.AnConfirmButton

class AnConfirmButtonAnimListener(private val confirmButton: AnConfirmButton, private val checked: Boolean) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedFraction
        confirmButton.updateAlpha(fraction)
        // On the final frame only, if the button's checked state differs from the one captured at
        // construction, setChecked reapplies the button's current state with true.
        if (fraction == 1F && confirmButton.checked != checked) {
            confirmButton.setChecked(confirmButton.checked, true)
        }
    }
}
