package unnamed;

/** Glide options (ImageOptions) under another name the code uses. */
public class CachedImageOptions extends ImageOptions {
    public static ImageOptions create() {
        return new CachedImageOptions();
    }
}
