package com.selvanix.yzl;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import app.render.PictureDrawableTranscoder;
import app.render.SvgDecoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

public class SvgModule extends a {
    @Override
    public void b(Context context, Glide glide, Registry registry) {
        registry.h(i.e.a.h_2.class, PictureDrawable.class, new PictureDrawableTranscoder());
        // Decodes InputStream into i.e.a.h_2, which the transcoder above turns into
        // PictureDrawable.
        registry.d("legacy_append", InputStream.class, i.e.a.h_2.class, new SvgDecoder());
    }
}
