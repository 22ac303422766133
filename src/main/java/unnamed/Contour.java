package unnamed;

import org.opencv.core.MatOfPoint;

/** OpenCV's MatOfPoint (one contour) under the name the image code uses. */
public class Contour extends MatOfPoint {
}
