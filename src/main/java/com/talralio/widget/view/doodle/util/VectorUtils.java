package com.talralio.widget.view.doodle.util;

/** Vector helpers for drawing arrow heads. */
public class VectorUtils {

    /**
     * Rotates the vector (x, y) by angle radians; when changeLength is set, the result is scaled
     * to newLength.
     */
    public static double[] rotateVector(float x, float y, double angle, boolean changeLength, double newLength) {
        double rx = x * Math.cos(angle) - y * Math.sin(angle);
        double ry = x * Math.sin(angle) + y * Math.cos(angle);
        if (changeLength) {
            double length = Math.sqrt(rx * rx + ry * ry);
            if (length != 0) {
                rx = rx / length * newLength;
                ry = ry / length * newLength;
            }
        }
        return new double[]{rx, ry};
    }
}
