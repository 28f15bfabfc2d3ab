/*
 * Registers Glide components so that SVG sources load as PictureDrawable: an InputStream is first
 * decoded to an SVG, then transcoded to a drawable.
 */
package com.selvanix.yzl;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import app.render.PictureDrawableTranscoder;
import app.render.SvgDecoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

@GlideModule
public class SvgModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Without this transcoder, a decoded SVG has no path to a PictureDrawable.
        registry.register(SVG.class, PictureDrawable.class, new PictureDrawableTranscoder());
        // Decodes InputStream into SVG, which the transcoder above turns into
        // PictureDrawable.
        registry.append("legacy_append", InputStream.class, SVG.class, new SvgDecoder());
    }
}
