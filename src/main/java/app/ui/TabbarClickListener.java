/*
 * Tab bar click listener that reports its own index to the bar's page listener and then updates
 * the selected state of every button, with animation.
 */
package app.ui;

import android.view.View;

import com.selvanix.yzl.view.AnTabbarButton;
import com.selvanix.yzl.view.AnTabbarView;

/**
 * 点击响应器
 * @property tabbarView AnTabbarView
 * @property index Int
 */
public final class TabbarClickListener implements View.OnClickListener {

    public final AnTabbarView tabbarView;
    public final int index;

    public TabbarClickListener(final AnTabbarView tabbarView, final int index) {
        super();
        this.tabbarView = tabbarView;
        this.index = index;
    }

    public final void onClick(final View view) {
        // The page listener is notified before any button state changes.
        final OnPageSelectListener listener = this.tabbarView.getTabbarListener();
        if (listener != null) {
            listener.onPageSelected(this.index);
        }
        // The loop visits every button, so the button at index ends up selected and all the others
        // are cleared; null and 2 are passed to setSelectedWithAnimation as they are.
        final int last = this.tabbarView.getButtons().size() - 1;
        for (int i = 0; i <= last; i++) {
            AnTabbarButton.setSelectedWithAnimation(this.tabbarView.getButtons().get(i), this.index == i, null, 2);
        }
    }

}
