/*
 * Click listener for tabs inside a SlidingTabLayout. It finds the clicked view's index in the tab
 * container and switches to that tab, either directly or through the attached ViewPager. It then
 * reports the matching TabEntity to the layout's tab select listener.
 */
package app.ui;

import android.view.View;

import com.selvanix.yzl.entity.TabEntity;
import com.selvanix.yzl.view.SlidingTabLayout;

import app.listeners.BusinessDetailTabSelectListener;

public class TabLayoutClickListener implements View.OnClickListener {

    public final SlidingTabLayout tabLayout;

    public TabLayoutClickListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v) {
        // indexOfChild returns -1 for a view that is not in the container, and such clicks are
        // ignored.
        int position = tabLayout.tabContainer.indexOfChild(v);
        if (position != -1) {
            if (tabLayout.viewPager == null) {
                tabLayout.setCurrentTab(position, true);
            } else if (tabLayout.viewPager.getCurrentItem() != position) {
                // The layout's smoothScroll flag decides between an animated page change and an
                // instant one.
                if (tabLayout.smoothScroll) {
                    tabLayout.viewPager.setCurrentItem(position, true);
                } else {
                    tabLayout.viewPager.setCurrentItem(position, false);
                }
            }
            if (tabLayout.tabSelectListener != null) {
                // A null or too-short entity list passes null to the listener. The listener is
                // cast to BusinessDetailTabSelectListener, so any other listener type throws a
                // ClassCastException.
                final TabEntity tabEntity = tabLayout.tabEntities != null && position < tabLayout.tabEntities.size() ? tabLayout.tabEntities.get(position) : null;
                ((BusinessDetailTabSelectListener) tabLayout.tabSelectListener).onTabSelect(tabEntity);
            }
        }
    }
}
