/*
 * Reloads the problem list through the activity's view model when the user pulls to refresh.
 */
package app.listeners;

import com.selvanix.yzl.activity.ProblemActivity;
import com.selvanix.yzl.model.ProblemViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ProblemRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {

  public final ProblemActivity activity;

  public ProblemRefreshListener(ProblemActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout itemRefresh) {
    ProblemActivity activity = this.activity;
    int i = ProblemActivity.defaultCode;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    // Both the activity and the refresh layout must be non-null, or the Kotlin checks throw
    // NullPointerException; a null view model makes the refresh do nothing here.
    Intrinsics.checkNotNullParameter(itemRefresh, "it");
    ProblemViewModel problemViewModel = (ProblemViewModel) activity.viewModel;
    if (problemViewModel != null) {
      problemViewModel.getProblemList();
    }
  }
}
