/*
 * Animation update listener that moves the SlidingTabLayout indicator along a float tab position
 * and marks the target tab as selected once the animated value reaches it.
 */
package app.ui;

import android.animation.ValueAnimator;

import com.selvanix.yzl.view.SlidingTabLayout;

public final class TabIndicatorAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final SlidingTabLayout tabLayout;
    public final int position;

    public TabIndicatorAnimator(final SlidingTabLayout tabLayout, final int position) {
        super();
        this.tabLayout = tabLayout;
        this.position = position;
    }

    public final void onAnimationUpdate(final ValueAnimator animator) {
        final float value = (Float) animator.getAnimatedValue();
        // The integer part picks the tab: 1.37 gives tab 1, and the next line keeps two decimals
        // of the fraction, (int)137 % 100 * 0.01 = 0.37.
        tabLayout.currentTab = (int) value;
        // 取动画值的小数部分作为偏移
        tabLayout.currentPositionOffset = (int) (100.0F * value) % 100 * 0.01F;
        tabLayout.updateIndicator();
        tabLayout.invalidate();
        // The selection update runs on every frame whose value is at or past the target position,
        // not just once.
        if (value >= this.position) {
            tabLayout.updateTabSelection(this.position);
        }
    }

}
