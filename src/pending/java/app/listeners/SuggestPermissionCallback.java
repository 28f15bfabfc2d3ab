package app.listeners;

import android.graphics.Color;
import android.widget.Toast;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.SuggestActivity;

import java.util.List;

/**
 * Opens the image picker once storage permission is granted.
 */
public final class SuggestPermissionCallback implements i.l.a.a.a {
    public final SuggestActivity activity;

    @Override
    public final void a(boolean granted, List permissions, List deniedPermissions) {
        // Denied permission shows a toast asking for read/write permission and opens nothing.
        if (granted) {
            i.r.b.a.f.b.a builder = new i.r.b.a.f.b.a();
            builder.b = true;
            builder.c = true;
            builder.l = Color.BLACK;
            builder.f = Color.parseColor("#B8E6FD");
            builder.i_4 = Color.BLACK;
            builder.j = Color.parseColor("#B8E6FD");
            builder.g = R.mipmap.icon_back;
            builder.a_4 = false;
            builder.e = true;
            builder.d = 4;
            // The config is built from the builder after every field is set, so later builder
            // changes don't apply.
            i.r.b.a.f.b config = new i.r.b.a.f.b(builder);
            // The picked images return to the activity under its imageRequestCode.
            i.r.b.a.a.b().c(activity, config, activity.imageRequestCode);
        } else {
            Toast.makeText(activity, "请先获取读写权限", Toast.LENGTH_SHORT).show();
        }
    }

    public SuggestPermissionCallback(SuggestActivity activity) {
        this.activity = activity;
    }
}
