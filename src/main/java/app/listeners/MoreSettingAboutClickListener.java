/*
 * Logs analytics event A113 through Baidu StatService and then opens AboutActivity, after a Kotlin
 * check that throws NullPointerException if the listener holds no activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.AboutActivity;
import com.selvanix.yzl.activity.MoreSettingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MoreSettingAboutClickListener implements View.OnClickListener {

  public final MoreSettingActivity activity;

  public MoreSettingAboutClickListener(MoreSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Activity activity = this.activity;
    int i = MoreSettingActivity.defaultCode;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    String str = "A113";
    Intrinsics.checkNotNullParameter(str, "type");
    Context context = Application.appContext;
    // Application.appContext must be set before the click; if it is null,
    // UninitializedPropertyAccessException is thrown and neither the event nor the navigation
    // happens.
    if (context != null) {
      StatService.onEvent(context, str, "");
      activity.startActivity(new Intent(activity, AboutActivity.class));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("context");
      throw null;
    }
  }
}
