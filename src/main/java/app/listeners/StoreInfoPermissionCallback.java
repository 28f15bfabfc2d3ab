/*
 * Handles the storage and camera permission answer on the store info screen: when granted it opens
 * the image selector, and when denied it shows a short toast asking for read-write permission.
 */
package app.listeners;

import android.graphics.Color;
import android.widget.Toast;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.StoreInfoActivity;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class StoreInfoPermissionCallback implements com.permissionx.guolindev.callback.RequestCallback {

  public final StoreInfoActivity activity;

  public StoreInfoPermissionCallback(StoreInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(boolean b, List list, List list2) {
    StoreInfoActivity activity = this.activity;
    int defaultCode = StoreInfoActivity.DEFAULT_CODE;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    if (b) {
      com.yuyh.library.imgsel.config.ISListConfig.Builder pickerConfig = new com.yuyh.library.imgsel.config.ISListConfig.Builder();
      pickerConfig.multiSelect(true);
      // multiSelect is on, but maxNum(1) below limits the pick to a single image; selections are
      // not remembered between openings and no crop step follows.
      pickerConfig.rememberSelected(false);
      pickerConfig.btnTextColor(Color.BLACK);
      pickerConfig.statusBarColor(Color.parseColor("#B8E6FD"));
      pickerConfig.titleColor(Color.BLACK);
      pickerConfig.titleBgColor(Color.parseColor("#B8E6FD"));
      pickerConfig.backResId(R.mipmap.icon_back);
      pickerConfig.needCrop(false);
      pickerConfig.needCamera(true);
      pickerConfig.maxNum(1);
      com.yuyh.library.imgsel.config.ISListConfig pickerOptions = new com.yuyh.library.imgsel.config.ISListConfig(pickerConfig);
      // The picked image comes back to the activity under its requestCodeImage, so the activity's
      // result handling must match that same code.
      com.yuyh.library.imgsel.ISNav.getInstance().toListActivity(activity, pickerOptions, activity.requestCodeImage);
    } else {
      Toast.makeText(activity, "请先获取读写权限", Toast.LENGTH_SHORT).show();
    }
  }
}
