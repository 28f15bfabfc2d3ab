package app.listeners;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.AboutActivity;
import com.selvanix.yzl.utils.LogUtils;

public final class AboutChannelLongClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    @Override
    public final void onClick(View v) {
        // The pre-increment counts this tap first, so taps one to five only raise the counter. The
        // sixth tap sees 6 > 5, and every later tap repeats the reveal.
        if (++activity.pendingCount > 5) {
            TextView info = (TextView) activity.findViewById(R.id.info);
            if (info != null) {
                info.setVisibility(View.VISIBLE);
            }
            String channel = null;
            // Any exception leaves channel null, including when the meta-data bundle is absent.
            try {
                channel = activity.getPackageManager()
                        .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getString("BaiduMobAd_CHANNEL", "");
            } catch (Exception exception) {
                // without channel meta-data the info shows no channel line
            }
            TextView infoText = (TextView) activity.findViewById(R.id.info);
            if (infoText != null) {
                infoText.setText((!TextUtils.isEmpty(channel) ? "Channel:" + channel + "\n\n" : "") + activity.copyrightText);
            }
            LogUtils.INSTANCE.d("aboutLayout long click");
        }
    }

    public AboutChannelLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }
}
