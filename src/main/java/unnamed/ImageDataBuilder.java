package unnamed;

import com.printer.psdk.imagep.common.types.Bitmap2;

/**
 * Image data produced by a processor: either the processed image (with its width and height) or
 * the printer bytes made from it. builder() returns a new empty instance whose setters chain;
 * build() returns it. The meta carries the size from the image step to the bytes step.
 */
public class ImageDataBuilder<T> {

    /** Size of the image the data was made from. */
    public static class Meta {
        public final int width;
        public final int height;

        public Meta(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private T image;
    private byte[] bytes;
    private int width = -1;
    private int height = -1;
    private Meta meta;
    private String format;

    public static <T> ImageDataBuilder<T> builder() {
        return new ImageDataBuilder<>();
    }

    public ImageDataBuilder<T> image(T image) {
        this.image = image;
        return this;
    }

    public ImageDataBuilder<T> bytes(byte[] bytes) {
        this.bytes = bytes;
        return this;
    }

    public ImageDataBuilder<T> width(int width) {
        this.width = width;
        return this;
    }

    public ImageDataBuilder<T> height(int height) {
        this.height = height;
        return this;
    }

    public ImageDataBuilder<T> meta(Meta meta) {
        this.meta = meta;
        return this;
    }

    public ImageDataBuilder<T> format(String format) {
        this.format = format;
        return this;
    }

    public ImageDataBuilder<T> build() {
        if (meta == null && width >= 0 && height >= 0) {
            meta = new Meta(width, height);
        }
        return this;
    }

    public int getWidth() {
        return width >= 0 ? width : (meta == null ? 0 : meta.width);
    }

    public int getHeight() {
        return height >= 0 ? height : (meta == null ? 0 : meta.height);
    }

    public int width() {
        return getWidth();
    }

    public int height() {
        return getHeight();
    }

    /** The printer bytes when present, otherwise the image. */
    public Object getData() {
        return bytes != null ? bytes : image;
    }

    public Object data() {
        return getData();
    }

    public T getImage() {
        return image;
    }

    public Bitmap2 getBitmap() {
        return (Bitmap2) image;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public Meta getMeta() {
        return meta;
    }

    public String getFormat() {
        return format;
    }
}
