/*
 * Skips the guide by moving its ViewPager toward the end with a smooth scroll.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.GuideActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GuideSkipListener implements View.OnClickListener {
    public final GuideActivity activity;

    public GuideSkipListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        GuideActivity this_ = activity;
        int GUIDE_DEFAULT = GuideActivity.GUIDE_DEFAULT;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        ViewPager guideViewPager = this_.findViewById(R.id.guideViewPager);
        if (guideViewPager != null) {
            // ViewPager clamps an index at or past its adapter's count to the last page, so
            // passing the size of pageViews lands on the final page.
            guideViewPager.setCurrentItem(this_.pageViews.size(), true);
        }
    }
}
