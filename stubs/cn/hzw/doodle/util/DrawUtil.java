// Stand-in for Doodle's DrawUtil (cn.hzw.doodle.util, 1993hzw/Doodle): geometry helpers.
// scaleRect scales a rect about a pivot, rotatePoint rotates a point about a pivot into coords.
package cn.hzw.doodle.util;

import android.graphics.PointF;
import android.graphics.Rect;

public class DrawUtil {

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
}
