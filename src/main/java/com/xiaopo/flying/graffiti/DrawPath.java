/*
 * Groups an Android Path with the Paint used for it, a list of PathPoint entries, and a rotate
 * flag and amount in public fields; the boolean setRotate overload sets the flag, the int overload
 * sets the amount.
 */
package com.xiaopo.flying.graffiti;

import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class DrawPath {
    public Path path;
    public Paint paint;
    public boolean isRotate = false;
    public int rotate = 0;
    public List<PathPoint> points = new ArrayList<>();

    public void setRotate(boolean rotate) {
        isRotate = rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public int getRotate() {
        return rotate;
    }

    public boolean isRotate() {
        return isRotate;
    }
}
