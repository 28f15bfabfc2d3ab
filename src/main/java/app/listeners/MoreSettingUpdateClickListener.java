/*
 * Starts an update check from the settings screen: it logs event A123, hides the version tips,
 * shows the progress bar, then runs UpgradeCheckAction.INSTANCE half a second later.
 */
package app.listeners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.ActionRunnable;
import app.util.FallbackActionRunnable;
import app.util.SafeRunner;
import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.MoreSettingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MoreSettingUpdateClickListener implements View.OnClickListener {

  public final MoreSettingActivity activity;

  public MoreSettingUpdateClickListener(MoreSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    MoreSettingActivity activity = this.activity;
    int i = MoreSettingActivity.defaultCode;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    String str = "A123";
    Intrinsics.checkNotNullParameter(str, "type");
    Context context = Application.appContext;
    // A null Application.appContext throws UninitializedPropertyAccessException before any view is
    // changed.
    if (context != null) {
      StatService.onEvent(context, str, "");
      ((TextView) activity.findViewById(R.id.versionTips)).setVisibility(View.GONE);
      ((ProgressBar) activity.findViewById(R.id.updateProgress)).setVisibility(View.VISIBLE);
      UpgradeCheckAction action = UpgradeCheckAction.INSTANCE;
      Long delay = 500L;
      Intrinsics.checkNotNullParameter(action, "action");
      // The delayed post targets the calling thread's Looper, so the action later runs on that
      // same thread, wrapped in FallbackActionRunnable for the 500 ms delay; on a thread without a
      // Looper the action instead runs at once through SafeRunner.runSafely.
      Looper looper = Looper.myLooper();
      if (looper != null) {
        if (delay != null && delay > 0) {
          new Handler(looper).postDelayed(new FallbackActionRunnable(action, null), delay);
        } else {
          new Handler(looper).post(new ActionRunnable(action, null));
        }
      } else {
        SafeRunner.runSafely(action, null);
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("context");
      throw null;
    }
  }
}
