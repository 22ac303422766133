package unnamed;

import org.opencv.core.MatOfDouble;

/** An OpenCV MatOfDouble used as a single result value; n(row, col) reads one element (Mat.get). */
public class ValueMat extends MatOfDouble {
    public double[] n(int row, int col) {
        return get(row, col);
    }
}
