package unnamed;

/** Glide options (ImageOptions) under another name the code uses. */
public class DefaultImageOptions extends ImageOptions {
    public static ImageOptions create() {
        return new DefaultImageOptions();
    }
}
