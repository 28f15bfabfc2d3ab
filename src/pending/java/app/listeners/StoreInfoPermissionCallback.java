package app.listeners;

import android.graphics.Color;
import android.widget.Toast;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.StoreInfoActivity;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class StoreInfoPermissionCallback implements i.l.a.a.a {

  public final StoreInfoActivity activity;

  public StoreInfoPermissionCallback(StoreInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(boolean b, List list, List list2) {
    StoreInfoActivity activity = this.activity;
    int defaultCode = StoreInfoActivity.DEFAULT_CODE;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    // When b is true, a picker is configured and started from this activity with requestCodeImage.
    // When b is false, only the read/write permission toast is shown.
    if (b) {
      i.r.b.a.f.b.a pickerConfig = new i.r.b.a.f.b.a();
      pickerConfig.b = true;
      pickerConfig.c = false;
      pickerConfig.l = Color.BLACK;
      pickerConfig.f = Color.parseColor("#B8E6FD");
      pickerConfig.i_4 = Color.BLACK;
      pickerConfig.j = Color.parseColor("#B8E6FD");
      pickerConfig.g = R.mipmap.icon_back;
      pickerConfig.a_4 = false;
      pickerConfig.e = true;
      pickerConfig.d = 1;
      i.r.b.a.f.b pickerOptions = new i.r.b.a.f.b(pickerConfig);
      i.r.b.a.a.b().c(activity, pickerOptions, activity.requestCodeImage);
    } else {
      Toast.makeText(activity, "请先获取读写权限", Toast.LENGTH_SHORT).show();
    }
  }
}
