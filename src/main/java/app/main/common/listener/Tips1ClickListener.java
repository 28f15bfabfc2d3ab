package app.main.common.listener;

import android.view.View;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.DeviceConfigureActivity;
import com.selvanix.yzl.view.AnScrollViewPager;

/**
 * "长按配网按钮": turns the guide to its first page; the page listener restyles the tips.
 */
public final class Tips1ClickListener implements View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public Tips1ClickListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AnScrollViewPager viewPager = activity.findViewById(R.id.viewPager);
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }
}
