package app.core.base.ui

import android.animation.ValueAnimator
import com.selvanix.yzl.view.AnTabbarButton

class TabbarAnimUpdateListener(private val button: AnTabbarButton) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // updateSelectedState swaps the icon and the text weight once per change.
        button.updateSelectedState()
    }
}
