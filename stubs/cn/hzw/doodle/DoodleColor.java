// Stand-in for Doodle's DoodleColor (cn.hzw.doodle, 1993hzw/Doodle): a pen colour, either a plain colour or a
// bitmap used as the paint.
package cn.hzw.doodle;

import android.graphics.Bitmap;

public class DoodleColor {
    private final int color;
    private final Bitmap bitmap;

    public DoodleColor(int color) {
        this.color = color;
        this.bitmap = null;
    }

    public DoodleColor(Bitmap bitmap) {
        this.color = 0;
        this.bitmap = bitmap;
    }

    public int getColor() {
        return color;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
