package unnamed;

import org.opencv.core.CvType;

/** OpenCV Mat types the image code uses: d/BITMAP_MAT_TYPE 8-bit RGBA (as a Bitmap), w 32-bit float, c 8-bit one channel. */
public class CvConstants {
    public static final int d = CvType.CV_8UC4;
    public static final int BITMAP_MAT_TYPE = CvType.CV_8UC4;
    public static final int w = CvType.CV_32F;
    public static final int c = CvType.CV_8U;
}
