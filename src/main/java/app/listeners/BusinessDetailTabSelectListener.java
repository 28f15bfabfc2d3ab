/*
 * Reacts to a tab selection on the business detail screen by loading visit data for the selected
 * tab.
 */
package app.listeners;

import com.selvanix.yzl.activity.BusinessDetailActivity;
import com.selvanix.yzl.entity.TabEntity;
import com.selvanix.yzl.model.BusinessDetailModel;
import com.selvanix.yzl.view.SlidingTabLayout;
import kotlin.jvm.internal.Intrinsics;

public final class BusinessDetailTabSelectListener implements SlidingTabLayout.OnTabSelectListener {

  public final BusinessDetailActivity activity;

  public BusinessDetailTabSelectListener(BusinessDetailActivity activity) {
    this.activity = activity;
  }

    @Override
  public void onTabSelect(TabEntity tabEntity) {
    BusinessDetailActivity activity = this.activity;
    int i = BusinessDetailActivity.INITIAL_VALUE;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Object obj = tabEntity.getAny();
    // Only a Long payload is used, passed as the key to getVisitData; a null or non-Long payload,
    // or a missing view model, leaves the data unchanged.
    if (obj != null && (obj instanceof Long)) {
      BusinessDetailModel businessDetailModel = (BusinessDetailModel) activity.viewModel;
      if (businessDetailModel != null) {
        businessDetailModel.getVisitData(((Number) obj).longValue());
      }
    }
  }
}
