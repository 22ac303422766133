package unnamed;

/** Glide options (ImageOptions) under another name the code uses. */
public class BitmapImageOptions extends ImageOptions {
    public static ImageOptions create() {
        return new BitmapImageOptions();
    }
}
