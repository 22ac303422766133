package unnamed;

import org.opencv.core.Mat;

/** The picture (as an OpenCV Mat) handed from the cut screen to the next one. */
public class CutImageCache {
    private static final CutImageCache INSTANCE = new CutImageCache();
    private Mat mat;

    public static CutImageCache getInstance() {
        return INSTANCE;
    }

    public Mat getMat() { return mat; }
    public void setMat(Mat mat) { this.mat = mat; }

    public void clear() {
        if (mat != null) mat.release();
        mat = null;
    }
}
