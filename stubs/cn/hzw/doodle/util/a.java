// Stand-in for Doodle's minified DrawUtil "a" (cn.hzw.doodle.util, 1993hzw/Doodle): geometry helpers.
// g = scaleRect (scales a rect about a pivot), e = rotatePoint (rotates a point about a pivot into coords).
package cn.hzw.doodle.util;

import android.graphics.PointF;
import android.graphics.Rect;

public class a {

    public static void scaleRect(Rect rect, float scale, float px, float py) {
        rect.left = (int) (px - scale * (px - rect.left) + 0.5f);
        rect.right = (int) (px - scale * (px - rect.right) + 0.5f);
        rect.top = (int) (py - scale * (py - rect.top) + 0.5f);
        rect.bottom = (int) (py - scale * (py - rect.bottom) + 0.5f);
    }

    public static PointF rotatePoint(PointF coords, int degree, float x, float y, float px, float py) {
        if (degree % 360 == 0) {
            coords.x = x;
            coords.y = y;
            return coords;
        }
        double r = Math.toRadians(degree);
        coords.x = (float) ((x - px) * Math.cos(r) - (y - py) * Math.sin(r) + px);
        coords.y = (float) ((x - px) * Math.sin(r) + (y - py) * Math.cos(r) + py);
        return coords;
    }

    public static void g(Rect rect, float scale, float px, float py) {
        scaleRect(rect, scale, px, py);
    }

    public static PointF e(PointF coords, int degree, float x, float y, float px, float py) {
        return rotatePoint(coords, degree, x, y, px, py);
    }
}
