/*
 * Bundles one bitmap, a Canvas that draws into it and one anti-aliased Paint. Successive drawing
 * steps share state through this object.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * What each compatible drawing step works on: one bitmap, a canvas over it and a shared paint.
 */
public class FcBoxDrawContext {

    private final Bitmap bitmap;
    private final Canvas canvas;
    /**
     * A single Paint serves all steps, so a colour or style set by one step carries over to the
     * next until it is changed.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FcBoxDrawContext(int width, int height) {
        // ARGB_8888 takes four bytes per pixel; for example, 1000 by 1000 pixels needs 4,000,000
        // bytes.
        this(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    /**
     * new Canvas(bitmap) needs a mutable bitmap; an immutable one makes the constructor throw.
     */
    public FcBoxDrawContext(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.canvas = new Canvas(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public Paint getPaint() {
        return paint;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
