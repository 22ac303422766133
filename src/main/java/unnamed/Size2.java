package unnamed;

import org.opencv.core.Size;

/** OpenCV's Size under the name the image code uses. */
public class Size2 extends Size {
    public Size2(double width, double height) {
        super(width, height);
    }
}
