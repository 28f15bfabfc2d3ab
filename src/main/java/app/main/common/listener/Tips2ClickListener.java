package app.main.common.listener;

import android.view.View;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.DeviceConfigureActivity;
import com.selvanix.yzl.view.AnScrollViewPager;

/**
 * "三灯闪烁松开": turns the guide to its second page; the page listener restyles the tips.
 */
public final class Tips2ClickListener implements View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public Tips2ClickListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AnScrollViewPager viewPager = activity.findViewById(R.id.viewPager);
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
    }
}
