/*
 * Doodle item that can draw its own selection frame, report whether a touch lands on the handle to
 * the right of that frame, and keep a highlight flag that picks the frame colour. boundsRect and
 * paint are shared between drawing and hit testing, so each call overwrites whatever the previous
 * one left in them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.util.DrawUtil;

public abstract class SelectableDoodleItem extends DoodleItem {

    /**
     * Passed to DrawUtil.rotatePoint in containsPoint together with the item-local touch
     * coordinates.
     */
    public PointF touchPoint = new PointF();

    // 选中框的绘制区域
    public Rect boundsRect = new Rect();

    // 是否高亮显示
    public boolean highlighted = false;
    /**
     * One Paint serves every drawing step. Each step sets colour, style and stroke width before it
     * draws, because earlier steps leave those changed.
     */
    public Paint paint = new Paint();

    public SelectableDoodleItem(IDoodle doodle, DoodleGroup rootGroup, int initPenSize, float x, float y) {
        super(doodle, rootGroup, initPenSize, x, y);
    }

    public SelectableDoodleItem(IDoodle doodle, int initPenSize, float x, float y) {
        super(doodle, initPenSize, x, y);
    }

    @Override
    public void drawSelectionFrame(Canvas canvas) {
        if (isSelected()) {
            // The save count is restored at the end so the scale does not leak into later drawing
            // on the canvas.
            int saved = canvas.save();
            // The canvas is scaled by 1/doodleScale and the bounds by doodleScale around the same
            // pivot. The two cancel for geometry while keeping frame strokes at on-screen size.
            // For example, at doodleScale 2 the rect doubles while the canvas halves.
            canvas.scale(1.0f / getDoodle().getDoodleScale(), 1.0f / getDoodle().getDoodleScale(),
                    getPivotX() - getLocation().x, getPivotY() - getLocation().y);

            // Bounds are copied into boundsRect so the item's own bounds are never altered.
            boundsRect.set(getBounds());
            DrawUtil.scaleRect(boundsRect, getDoodle().getDoodleScale(),
                    getPivotX() - getLocation().x, getPivotY() - getLocation().y);
            float unitSize = getDoodle().getUnitSize();
            // Pads the frame by 3 units on every side.
            boundsRect.left -= 3 * unitSize;
            boundsRect.top -= 3 * unitSize;
            boundsRect.right += 3 * unitSize;
            boundsRect.bottom += 3 * unitSize;

            //画背景色
            paint.setShader(null);
            paint.setColor(0x888888);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1f);
            canvas.drawRect(boundsRect, paint);

            //画边框
            if (isHighlighted()) {
                // Highlighted items get a translucent gold border; all other items get translucent
                // white.
                paint.setColor(0x88FFD700);
            } else {
                paint.setColor(0x88FFFFFF);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2f * unitSize);
            canvas.drawRect(boundsRect, paint);
            // A thin grey stroke is drawn over the wide one to outline it. The handle below
            // repeats the same wide-then-thin pattern.
            paint.setColor(0x44888888);
            paint.setStrokeWidth(unitSize * 0.8f);
            canvas.drawRect(boundsRect, paint);
            if (isHighlighted()) {
                paint.setColor(0x88FFD700);
            } else {
                paint.setColor(0x88FFFFFF);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2f * unitSize);
            // The handle is a line from the frame's right edge at mid-height, running 19 units
            // out. A circle of radius 8 is centred 27 units out, so it spans 19 to 35 units and
            // touches the end of the line.
            canvas.drawLine(boundsRect.right, boundsRect.top + (boundsRect.height() / 2), boundsRect.right + 19f * unitSize, boundsRect.top + (boundsRect.height() / 2), paint);
            canvas.drawCircle(boundsRect.right + 27f * unitSize, boundsRect.top + (boundsRect.height() / 2), 8f * unitSize, paint);
            paint.setColor(0x44888888);
            paint.setStrokeWidth(unitSize * 0.8f);
            canvas.drawLine(boundsRect.right, boundsRect.top + (boundsRect.height() / 2), boundsRect.right + 19f * unitSize, boundsRect.top + (boundsRect.height() / 2), paint);
            canvas.drawCircle(boundsRect.right + 27f * unitSize, boundsRect.top + (boundsRect.height() / 2), 8f * unitSize, paint);
            //画中心点
            paint.setColor(0xFFFFFFFF);
            // The pivot crosshair is 6 units long in each direction, drawn white and then
            // overdrawn thinner in grey.
            paint.setStrokeWidth(1f * unitSize);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(getPivotX() - getLocation().x - 3 * unitSize, getPivotY() - getLocation().y,
                    getPivotX() - getLocation().x + 3 * unitSize, getPivotY() - getLocation().y, paint);
            canvas.drawLine(getPivotX() - getLocation().x, getPivotY() - getLocation().y - 3 * unitSize,
                    getPivotX() - getLocation().x, getPivotY() - getLocation().y + 3 * unitSize, paint);
            paint.setStrokeWidth(0.5f * unitSize);
            paint.setColor(0xFF888888);
            canvas.drawLine(getPivotX() - getLocation().x - 3 * unitSize, getPivotY() - getLocation().y,
                    getPivotX() - getLocation().x + 3 * unitSize, getPivotY() - getLocation().y, paint);
            canvas.drawLine(getPivotX() - getLocation().x, getPivotY() - getLocation().y - 3 * unitSize,
                    getPivotX() - getLocation().x, getPivotY() - getLocation().y + 3 * unitSize, paint);

            paint.setStrokeWidth(1 * unitSize);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            // A solid white dot of radius 1 unit marks the pivot.
            canvas.drawCircle(getPivotX() - getLocation().x, getPivotY() - getLocation().y, 1 * unitSize, paint);

            canvas.restoreToCount(saved);
        }
    }


    // 判断点是否落在选中框右侧的手柄区域内
    public boolean containsPoint(float x, float y) {
        // Works in the item's unrotated local space: subtract the location, then rotate by the
        // negative item rotation around the local pivot.
        IDoodle doodle = getDoodle();
        PointF loc = getLocation();
        float px = x - loc.x;
        float py = y - loc.y;
        // Undoing the rotation lets the test use the axis-aligned bounds even when the item is
        // turned.
        PointF point = DrawUtil.rotatePoint(touchPoint, (int) -getItemRotate(), px, py, getPivotX() - getLocation().x, getPivotY() - getLocation().y);
        boundsRect.set(getBounds());
        // Dividing by doodleScale converts the on-screen margin of 13 units into item units.
        float circleR = (13f * getDoodle().getUnitSize()) / getDoodle().getDoodleScale();
        boundsRect.top -= circleR;
        boundsRect.right += circleR;
        boundsRect.bottom += circleR;

        // With unitSize 1 and scale 1, a hit needs x between right+13 and right+48, and y between
        // top-13 and bottom+13. The left edge is not extended because only the right-hand handle
        // counts.
        if (point.x >= boundsRect.right && point.x <= boundsRect.right + (35f * doodle.getUnitSize()) / getDoodle().getDoodleScale()
                && point.y >= boundsRect.top && point.y <= boundsRect.bottom) {
            return true;
        } else {
            return false;
        }
    }


    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
