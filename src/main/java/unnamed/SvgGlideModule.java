package unnamed;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.module.GlideModule;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Glide's SVG decoder (androidsvg), which ImageUtil.loadSvgImage's PictureDrawable requests need (the stroke-order
 * pictures). Glide finds it through the manifest's meta-data of value "GlideModule".
 */
public class SvgGlideModule implements GlideModule, ResourceDecoder<InputStream, PictureDrawable> {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.append(InputStream.class, PictureDrawable.class, this);
    }

    @Override
    public boolean handles(InputStream source, Options options) {
        return true;
    }

    @Override
    public Resource<PictureDrawable> decode(InputStream source, int width, int height, Options options) throws IOException {
        try {
            return new SimpleResource<>(new PictureDrawable(SVG.getFromInputStream(source).renderToPicture()));
        } catch (SVGParseException e) {
            throw new IOException("Cannot load SVG", e);
        }
    }
}
