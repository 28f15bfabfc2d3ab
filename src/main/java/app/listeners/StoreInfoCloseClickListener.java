/*
 * Closes the store info screen on click, after a Kotlin check that throws NullPointerException if
 * the listener was built without an activity.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.selvanix.yzl.activity.StoreInfoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class StoreInfoCloseClickListener implements View.OnClickListener {

  public final StoreInfoActivity activity;

  public StoreInfoCloseClickListener(StoreInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Activity activity = this.activity;
    int i = StoreInfoActivity.DEFAULT_CODE;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.finish();
  }
}
