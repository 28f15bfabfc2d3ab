package app.listeners;

import android.content.Context;
import android.widget.ImageView;

/**
 * A single shared instance is kept, and each call passes the context, path and target view through
 * one chained call.
 */
public final class GlideImageLoader2 implements i.r.b.a.e.c_2 {
    public static final GlideImageLoader2 INSTANCE = new GlideImageLoader2();

    @Override
    public final void g(Context context, String path, ImageView imageView) {
        i.d.a.c_2
                .e(context)
                .o(path)
                .J(imageView);
    }
}
