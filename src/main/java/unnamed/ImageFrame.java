package unnamed;

import android.graphics.Rect;

/**
 * Holds a raw single-channel plane (byte[]) with its width/height, and provides rotate and
 * crop+downsample helpers.
 */
public class ImageFrame {

    public byte[] data;
    public int width;
    public int height;

    public ImageFrame(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public byte[] getData() {
        return data;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Rotates the frame by the requested angle. Only 90/180/270 are handled; any other angle
     * returns {@code this} unchanged.
     */
    public ImageFrame rotate(int rotation) {
        switch (rotation) {
            case 90:
                return new ImageFrame(rotate90(data, width, height), height, width);
            case 180:
                return new ImageFrame(rotate180(data, width, height), width, height);
            case 270:
                return new ImageFrame(rotate270(data, width, height), height, width);
            default:
                return this;
        }
    }

    /**
     * Crops a {@code rect} out of this frame and downsamples by {@code factor} (so 1 = plain copy,
     * 2 = half-scale in both dimensions, etc), sampling every {@code factor}-th pixel.
     */
    public ImageFrame cropAndDownsample(Rect rect, int factor) {
        int newWidth = rect.width() / factor;
        int newHeight = rect.height() / factor;
        int srcTopRow = rect.top;
        byte[] out = new byte[newWidth * newHeight];

        if (factor == 1) {
            // Fast path: bulk copy row by row from the source plane.
            int srcOffset = srcTopRow * width + rect.left;
            for (int y = 0; y < newHeight; y++) {
                System.arraycopy(data, srcOffset, out, y * newWidth, newWidth);
                srcOffset += width;
            }
        } else {
            int srcRowBase = srcTopRow * width + rect.left;
            for (int y = 0; y < newHeight; y++) {
                int srcIdx = srcRowBase;
                int dstIdx = y * newWidth;
                for (int x = 0; x < newWidth; x++) {
                    out[dstIdx++] = data[srcIdx];
                    srcIdx += factor;
                }
                srcRowBase += width * factor;
            }
        }

        return new ImageFrame(out, newWidth, newHeight);
    }

    public static byte[] rotate90(byte[] src, int w, int h) {
        byte[] out = new byte[w * h];
        int k = 0;
        for (int x = 0; x < w; x++) {
            for (int y = h - 1; y >= 0; y--) {
                out[k++] = src[y * w + x];
            }
        }
        return out;
    }

    public static byte[] rotate270(byte[] src, int w, int h) {
        byte[] out = new byte[w * h];
        int k = out.length - 1;
        for (int x = 0; x < w; x++) {
            for (int y = h - 1; y >= 0; y--) {
                out[k--] = src[y * w + x];
            }
        }
        return out;
    }

    public static byte[] rotate180(byte[] src, int w, int h) {
        byte[] out = new byte[w * h];
        int k = out.length - 1;
        for (int i = 0; i < out.length; i++) {
            out[k--] = src[i];
        }
        return out;
    }
}
