/*
 * Click listener bound to one tab index of an AnTabLayout. It selects that tab, then notifies the
 * layout's OnTabSelectListener with the tab's text taken from values.
 */
package app.ui;

import android.view.View;

import com.selvanix.yzl.view.AnTabLayout;

import java.util.List;

/**
 * tab 点击监听器
 * @property tabLayout AnTabLayout
 * @property index Int
 * @property values List<String>
 */
public final class TabClickListener implements View.OnClickListener {

    public final AnTabLayout tabLayout;
    public final int index;
    public final List<String> values;

    public TabClickListener(final AnTabLayout tabLayout, final int index, final List<String> values) {
        super();
        this.tabLayout = tabLayout;
        this.index = index;
        this.values = values;
    }

    public final void onClick(final View view) {
        // Selection runs before the callback, so the position reported is the layout's
        // selectedIndex after selectTab has updated it.
        this.tabLayout.selectTab(this.index, true);
        final OnTabSelectListener listener = this.tabLayout.listener;
        if (listener != null) {
            // values must contain an entry at index, otherwise get throws.
            listener.onTabSelected(this.values.get(this.index), this.tabLayout.selectedIndex);
        }
    }

}
