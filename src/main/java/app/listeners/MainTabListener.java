/*
 * Page selection callback that records the selected position as the main screen's current tab,
 * then asks the activity to refresh its fragments, which therefore see the new position.
 */
package app.listeners;

import app.ui.OnPageSelectListener;
import com.selvanix.yzl.activity.MainActivity;

public final class MainTabListener implements OnPageSelectListener {
    public final MainActivity activity;

    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        activity.refreshFragments();
    }

    public MainTabListener(MainActivity activity) {
        this.activity = activity;
    }
}
