/*
 * Parses an InputStream into an AndroidSVG document for Glide and sizes the document to the
 * requested width and height. PictureDrawableTranscoder then renders the resulting SVG.
 */
package app.render;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public boolean handles(InputStream source, Options options) throws IOException {
        // Claims every stream, so a source that is not SVG is only rejected when decode fails to
        // parse it.
        return true;
    }

    @Override
    public Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
        try {
            SVG dr = SVG.getFromInputStream(source);
            // Integer.MIN_VALUE keeps the document's own size
            if (width != Integer.MIN_VALUE) {
                float w = (float) width;
                dr.setDocumentWidth(w);
            }
            if (height != Integer.MIN_VALUE) {
                float h = (float) height;
                dr.setDocumentHeight(h);
            }
            return new SimpleResource<>(dr);
        } catch (SVGParseException ex) {
            // SVGParseException is wrapped because decode may only throw IOException, and Glide
            // then treats the parse error as a failed load.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
