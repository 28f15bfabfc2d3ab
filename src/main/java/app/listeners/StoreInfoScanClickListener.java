/*
 * On a click of the scan button on the store info screen, logs analytics event A141 and asks for
 * camera and external-storage read and write permissions through PermissionX, whose answer goes to
 * StoreInfoPermissionCallback.
 */
package app.listeners;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.StoreInfoActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import kotlin.jvm.internal.Intrinsics;

public final class StoreInfoScanClickListener implements View.OnClickListener {

  public final StoreInfoActivity activity;

  public StoreInfoScanClickListener(StoreInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    StoreInfoActivity activity = this.activity;
    int i = StoreInfoActivity.DEFAULT_CODE;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    String str = "A141";
    Intrinsics.checkNotNullParameter(str, "type");
    Context context = Application.appContext;
    // Without Application.appContext the click throws UninitializedPropertyAccessException and no
    // permission request is made.
    if (context != null) {
      StatService.onEvent(context, str, "");
      String[] strArr = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
      ArrayList arrayList = new ArrayList(strArr.length);
      arrayList.addAll(Arrays.asList(strArr));
      // Copying into a HashSet drops duplicate names and the array's order; this set holds the
      // normal permissions to request.
      HashSet hashSet2 = new HashSet(arrayList);
      // This second set is passed as the builder's last argument and starts empty.
      HashSet hashSet = new HashSet();
      boolean z = false;
      if (hashSet2.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
        int i2 = Build.VERSION.SDK_INT;
        int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
        if (i2 >= 30 && targetSdkVersion >= 30) {
          z = true;
          hashSet2.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
        } else if (i2 < 29) {
          hashSet2.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
          hashSet.add("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
      }
      // The null argument fills the fragment slot, so the request is tied to the activity itself.
      new com.permissionx.guolindev.request.PermissionBuilder(activity, null, hashSet2, hashSet).request(new StoreInfoPermissionCallback(activity));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("context");
      throw null;
    }
  }
}
