/*
 * Closes the business detail screen when the bound view is clicked; the Kotlin null check throws
 * NullPointerException if no activity was supplied at construction.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.selvanix.yzl.activity.BusinessDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BusinessDetailCloseClickListener implements View.OnClickListener {

  public final BusinessDetailActivity activity;

  public BusinessDetailCloseClickListener(BusinessDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Activity activity = this.activity;
    int i = BusinessDetailActivity.INITIAL_VALUE;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.finish();
  }
}
