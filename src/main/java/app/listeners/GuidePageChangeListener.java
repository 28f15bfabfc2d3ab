/*
 * Switches the guide screen's controls when a page is selected: on the last page the skip button
 * and indicator are hidden and the start button is shown, elsewhere the reverse; scroll callbacks
 * are ignored.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.GuideActivity;
import com.selvanix.yzl.view.AnButton;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

  public final GuideActivity activity;

  public GuidePageChangeListener(GuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int i) {
  }

  @Override
  public void onPageScrolled(int i, float f, int i2) {
  }

  @Override
  public void onPageSelected(int i) {
    boolean z = true;
    List<View> pageViews = this.activity.pageViews;
    // Last page means index plus one equals the page count, e.g. index 2 of 3 pages; with no page
    // list, every page counts as not last.
    boolean z2 = pageViews != null && i + 1 == pageViews.size();
    AnButton skip = (AnButton) this.activity.findViewById(R.id.skip);
    if (skip != null) {
      // 4 is View.INVISIBLE, which keeps the view's layout space so the screen does not shift.
      skip.setVisibility(z2 ? 4 : 0);
    }
    CircleIndicator indicator = (CircleIndicator) this.activity.findViewById(R.id.indicator);
    if (indicator != null) {
      indicator.setVisibility(z2 ? 4 : 0);
    }
    View findViewById = this.activity.findViewById(R.id.start);
    if (!z2) {
      z = false;
    }
    if (findViewById != null) {
      ((AnButton) findViewById).setVisibility(z ? 0 : 4);
    }
  }
}
