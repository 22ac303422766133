package unnamed;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;

import cn.hzw.doodle.core.IDoodle;

/**
 * Base of an item drawn on a doodle (cn.hzw.doodle): the doodle it belongs to, its group, pen size,
 * location, pivot, rotation, bounds and whether it is selected. Subclasses draw their selection frame
 * in drawSelectionFrame.
 */
public abstract class DoodleItem {
    private final IDoodle doodle;
    private final DoodleGroup group;
    private final int penSize;
    private final PointF location = new PointF();
    private final Rect bounds = new Rect();
    private float pivotX;
    private float pivotY;
    private float itemRotate;
    private boolean selected;

    public DoodleItem(IDoodle doodle, DoodleGroup group, int initPenSize, float x, float y) {
        this.doodle = doodle;
        this.group = group;
        this.penSize = initPenSize;
        this.location.set(x, y);
        this.pivotX = x;
        this.pivotY = y;
    }

    public DoodleItem(IDoodle doodle, int initPenSize, float x, float y) {
        this(doodle, null, initPenSize, x, y);
    }

    /** Draws the frame shown while the item is selected; nothing by default. */
    public void drawSelectionFrame(Canvas canvas) {
    }

    public IDoodle getDoodle() {
        return doodle;
    }

    public PointF getLocation() {
        return location;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public float getItemRotate() {
        return itemRotate;
    }

    public Rect getBounds() {
        return bounds;
    }

    public boolean isSelected() {
        return selected;
    }
}
