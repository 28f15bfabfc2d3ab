/*
 * Permission result callback for the suggestion screen. When the requested permissions are
 * granted, it opens the image selector list with a fixed configuration and the activity's image
 * request code. Otherwise it shows a toast asking for read and write permission first.
 */
package app.listeners;

import android.graphics.Color;
import android.widget.Toast;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.SuggestActivity;

import java.util.List;

public final class SuggestPermissionCallback implements com.permissionx.guolindev.callback.RequestCallback {
    public final SuggestActivity activity;

    @Override
    public final void onResult(boolean granted, List permissions, List deniedPermissions) {
        // Only the granted flag decides the branch; the granted and denied lists are not read.
        if (granted) {
            com.yuyh.library.imgsel.config.ISListConfig.Builder builder = new com.yuyh.library.imgsel.config.ISListConfig.Builder();
            // The selector allows several images, remembers earlier choices, offers a camera entry
            // and skips cropping. It caps the selection at 4 images, with black text on light blue
            // title and status bars.
            builder.multiSelect(true);
            builder.rememberSelected(true);
            builder.btnTextColor(Color.BLACK);
            builder.statusBarColor(Color.parseColor("#B8E6FD"));
            builder.titleColor(Color.BLACK);
            builder.titleBgColor(Color.parseColor("#B8E6FD"));
            builder.backResId(R.mipmap.icon_back);
            builder.needCrop(false);
            builder.needCamera(true);
            builder.maxNum(4);
            com.yuyh.library.imgsel.config.ISListConfig config = new com.yuyh.library.imgsel.config.ISListConfig(builder);
            com.yuyh.library.imgsel.ISNav.getInstance().toListActivity(activity, config, activity.imageRequestCode);
        } else {
            Toast.makeText(activity, "请先获取读写权限", Toast.LENGTH_SHORT).show();
        }
    }

    public SuggestPermissionCallback(SuggestActivity activity) {
        this.activity = activity;
    }
}
