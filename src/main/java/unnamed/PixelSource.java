package unnamed;

/**
 * An image whose ARGB pixels can be read and written in blocks. The block arguments are
 * (x, y, width, height, buffer, offset, stride).
 */
public interface PixelSource {

    int getWidth();

    int getHeight();

    void getPixels(int x, int y, int width, int height, int[] pixels, int offset, int stride);

    void setPixels(int x, int y, int width, int height, int[] pixels, int offset, int stride);
}
