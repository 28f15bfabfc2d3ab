package app.render;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.caverock.androidsvg.SVGParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Glide decoder from a stream to a parsed SVG. Parse errors become IOException, so Glide reports
 * an ordinary load failure.
 */
public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public boolean handles(InputStream source, Options options) throws IOException {
        // Accepts every stream, so this decoder is tried for any input routed to it.
        return true;
    }

    @Override
    public Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
        try {
            SVG dr = new SVGParser().g(source, true);
            // Integer.MIN_VALUE keeps the document's own size
            if (width != Integer.MIN_VALUE) {
                float w = (float) width;
                SVG.Svg rootElement = dr.a_4;
                // Width and height are applied independently. An empty document throws
                // IllegalArgumentException, which is not wrapped in IOException.
                if (rootElement != null) {
                    rootElement.r = new SVG.Length(w);
                } else {
                    throw new IllegalArgumentException("SVG document is empty");
                }
            }
            if (height != Integer.MIN_VALUE) {
                float h = (float) height;
                SVG.Svg rootElement = dr.a_4;
                if (rootElement != null) {
                    rootElement.s = new SVG.Length(h);
                } else {
                    throw new IllegalArgumentException("SVG document is empty");
                }
            }
            return new SimpleResource<>(dr);
        } catch (SVGParseException ex) {
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
