/*
 * Converts a decoded SVG into a PictureDrawable resource for Glide, the stage that follows
 * SvgDecoder parsing the stream and setting the document size.
 */
package app.render;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class PictureDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
        // Wraps the Picture from svg.renderToPicture() in a PictureDrawable. options is never read.
        SVG svg = toTranscode.get();
        // The Picture takes its size from the SVG document width and height, which SvgDecoder may
        // already have set to the requested target size.
        Picture picture = svg.renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}
