/*
 * Image loader for the image-selector library that has Glide load the given string into the
 * ImageView, tied to the passed context; a single shared INSTANCE is exposed.
 */
package app.listeners;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class GlideImageLoader implements com.yuyh.library.imgsel.common.ImageLoader {

    public static final GlideImageLoader INSTANCE = new GlideImageLoader();

    @Override
    public final void displayImage(final Context context, final String str, ImageView imageView) {
        Glide.with(context).load(str).into(imageView);
    }

}
