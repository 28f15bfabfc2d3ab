/*
 * Adapts Glide to the image selector library's ImageLoader interface through the shared INSTANCE.
 * Each path is loaded into the given ImageView, tied to the given context.
 */
package app.listeners;

import android.content.Context;
import android.widget.ImageView;

public final class GlideImageLoader2 implements com.yuyh.library.imgsel.common.ImageLoader {
    public static final GlideImageLoader2 INSTANCE = new GlideImageLoader2();

    @Override
    public final void displayImage(Context context, String path, ImageView imageView) {
        com.bumptech.glide.Glide
                .with(context)
                .load(path)
                .into(imageView);
    }
}
