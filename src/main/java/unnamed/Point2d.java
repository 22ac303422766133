package unnamed;

import org.opencv.core.Point;

/** OpenCV's Point under the name the image code uses. */
public class Point2d extends Point {
    public Point2d(double x, double y) {
        super(x, y);
    }
}
