package unnamed;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import com.talralio.widget.view.doodle.DoodleColor;
import com.talralio.widget.view.doodle.DoodlePen;
import com.talralio.widget.view.doodle.DoodleShape;
import com.talralio.widget.view.doodle.core.IDoodle;

/**
 * Base of an item drawn on a DoodleView: the doodle it belongs to, its pen, shape, size and colour,
 * location, rotation, pivot and bounds. Subclasses draw in doDraw and compute their bounds in
 * resetBounds; refresh() recomputes the bounds and redraws the doodle.
 */
public abstract class BaseDoodleItem {
    private final IDoodle doodle;
    private final PointF location = new PointF();
    private final Rect bounds = new Rect();
    private final int itemRotate;
    private DoodlePen pen;
    private DoodleShape shape;
    private float size;
    private DoodleColor color;
    private float pivotX;
    private float pivotY;

    public BaseDoodleItem(IDoodle doodle, int itemRotate, float x, float y) {
        this(doodle, null, itemRotate, x, y);
    }

    public BaseDoodleItem(IDoodle doodle, DoodleItemAttrs attrs, int itemRotate, float x, float y) {
        this.doodle = doodle;
        this.itemRotate = itemRotate;
        this.location.set(x, y);
        if (attrs != null) {
            this.pen = attrs.pen;
            this.shape = attrs.shape;
            this.size = attrs.size;
            this.color = attrs.color;
        }
    }

    public abstract void doDraw(Canvas canvas);

    public abstract void resetBounds(Rect rect);

    public IDoodle getDoodle() {
        return doodle;
    }

    public DoodlePen getPen() {
        return pen;
    }

    public void setPen(DoodlePen pen) {
        this.pen = pen;
    }

    public DoodleShape getShape() {
        return shape;
    }

    public void setShape(DoodleShape shape) {
        this.shape = shape;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public DoodleColor getColor() {
        return color;
    }

    public void setColor(DoodleColor color) {
        this.color = color;
    }

    public void setPivotX(float pivotX) {
        this.pivotX = pivotX;
    }

    public void setPivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    /** Whether the item can be selected and edited after it is drawn. */
    public boolean isDoodleEditable() {
        return true;
    }

    /** Recomputes the bounds and redraws the doodle. */
    public void refresh() {
        resetBounds(bounds);
        if (doodle instanceof View) {
            ((View) doodle).invalidate();
        }
    }
}
