/*
 * Doodle item for one geometric shape (arrow, line, circle or rectangle), held as an
 * android.graphics.Path built from a start and an end point. The two factories read pen, shape,
 * size and color from the IDoodle, then either build the path from points or adopt a given path.
 * Both routes recompute pathBounds and put the pivot at its centre. doDraw strokes the path with a
 * paint set up by pen, color and shape in turn. resetBounds writes pathBounds, padded by a margin,
 * into a Rect. setSize rebuilds the path only for arrows.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.talralio.widget.view.doodle.DoodlePen;
import com.talralio.widget.view.doodle.DoodleShape;
import com.talralio.widget.view.doodle.DoodleView;
import com.talralio.widget.view.doodle.core.IDoodle;
import com.talralio.widget.view.doodle.util.VectorUtils;

public class ShapeDoodle extends BaseDoodleItem {
    /**
     * Scratch path for the arrow head. It is created on first use in addArrowPath and reset on
     * each call.
     */
    public Path arrowHeadPath;
    public CopyLocation copyLocation;
    public Path path;
    /**
     * Last points given to updatePoints; setSize reuses them to rebuild an arrow. They stay at
     * (0,0) for items made by copyWithPath.
     */
    public PointF startPoint = new PointF();
    public PointF endPoint = new PointF();
    public Paint paint = new Paint();
    /**
     * Bounds of path, recomputed whenever the path is rebuilt or replaced; resetBounds and the
     * pivot read it.
     */
    public RectF pathBounds = new RectF();

    public ShapeDoodle(IDoodle iDoodle) {
        super(iDoodle, 0, 0.0f, 0.0f);
    }

    /**
     * Pen, shape and color are taken through their copy() methods and the size directly. The shape
     * must be set before updatePoints, which chooses the geometry from it.
     */
    public static ShapeDoodle copyWithPoints(IDoodle iDoodle, float startX, float startY, float endX, float endY) {
        ShapeDoodle shapeDoodle = new ShapeDoodle(iDoodle);
        shapeDoodle.setPen(iDoodle.getPen().copy());
        shapeDoodle.setShape(iDoodle.getShape().copy());
        shapeDoodle.setSize(iDoodle.getSize());
        shapeDoodle.setColor(iDoodle.getColor().copy());
        shapeDoodle.updatePoints(startX, startY, endX, endY);
        // A copy location is taken only for the COPY pen on a DoodleView; in every other case
        // copyLocation stays null.
        if (shapeDoodle.getPen() == DoodlePen.COPY && (iDoodle instanceof DoodleView)) {
            shapeDoodle.copyLocation = DoodlePen.COPY.getCopyLocation().copy();
        }
        return shapeDoodle;
    }

    @Override
    public void doDraw(Canvas canvas) {
        // reset drops settings left over from the previous draw. Pen, color and shape then
        // configure the paint in that order, so shape's config is applied last.
        this.paint.reset();
        this.paint.setStrokeWidth(getSize());
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setAntiAlias(true);
        getPen().config(this, this.paint);
        getColor().config(this, this.paint);
        getShape().config(this, this.paint);
        canvas.drawPath(getPath(), this.paint);
    }

    @Override
    public void resetBounds(Rect rect) {
        int margin;
        // With no path yet, rect is left unchanged.
        if (this.path != null) {
            int size = (int) (getSize() / 2.0f);
            this.path.computeBounds(this.pathBounds, false);
            // The arrow and filled shapes pad by the doodle's unit size. Stroked shapes pad by
            // half the stroke width, which covers the part of the stroke lying outside the
            // geometry; for example, size 10 on a hollow rect widens each side by 5.
            if (getShape() == DoodleShape.ARROW || getShape() == DoodleShape.FILL_CIRCLE || getShape() == DoodleShape.FILL_RECT) {
                margin = (int) getDoodle().getUnitSize();
            } else {
                margin = size;
            }
            RectF rectF = this.pathBounds;
            rect.set((int) (rectF.left - margin), (int) (rectF.top - margin), (int) (rectF.right + margin), (int) (rectF.bottom + margin));
        }
    }

    @Override
    public boolean isDoodleEditable() {
        // Items drawn with the eraser pen are never editable, whatever the base class allows.
        if (getPen() == DoodlePen.ERASER) {
            return false;
        }
        return super.isDoodleEditable();
    }

    public CopyLocation getCopyLocation() {
        return this.copyLocation;
    }

    public Path getPath() {
        return this.path;
    }

    public final void addArrowPath(Path path, float startX, float startY, float endX, float endY, float size) {
        // The shaft triangle uses angle atan(0.25) and length sqrt((size/4)^2 +
        // size^2) - 5; for size 20 that is about 14 degrees and 15.6.
        double length = size;
        double halfLength = size / 2.0f;
        double atan = Math.atan((halfLength / 2.0d) / length);
        double lengthSquared = length * length;
        double hypot = Math.sqrt((halfLength / 2.0d) * halfLength / 2.0d + lengthSquared) - 5.0d;
        // The shaft triangle runs from the start point to two corners found by subtracting the
        // +atan and -atan offsets from the end point. Its apex is therefore at the start point.
        float dx = endX - startX;
        float dy = endY - startY;
        double[] shaftLeft = VectorUtils.rotateVector(dx, dy, atan, true, hypot);
        double[] shaftRight = VectorUtils.rotateVector(dx, dy, -atan, true, hypot);
        path.moveTo(startX, startY);
        path.lineTo((float) (endX - shaftLeft[0]), (float) (endY - shaftLeft[1]));
        path.lineTo((float) (endX - shaftRight[0]), (float) (endY - shaftRight[1]));
        path.close();
        // The head uses angle atan(0.5) and length sqrt((size/2)^2 + size^2); for size 20 that is
        // about 26.6 degrees and 22.4.
        double atan2 = Math.atan(halfLength / length);
        double hypot2 = Math.sqrt(halfLength * halfLength + lengthSquared);
        double[] headLeft = VectorUtils.rotateVector(dx, dy, atan2, true, hypot2);
        double[] headRight = VectorUtils.rotateVector(dx, dy, -atan2, true, hypot2);
        float headLeftX = (float) (endX - headLeft[0]);
        float headLeftY = (float) (endY - headLeft[1]);
        float headRightX = (float) (endX - headRight[0]);
        float headRightY = (float) (endY - headRight[1]);
        // addPath appends the head's current contents to the caller's path. The reset before
        // rebuilding means reusing this field never carries an old head into a new shape.
        if (this.arrowHeadPath == null) {
            this.arrowHeadPath = new Path();
        }
        this.arrowHeadPath.reset();
        this.arrowHeadPath.moveTo(endX, endY);
        this.arrowHeadPath.lineTo(headRightX, headRightY);
        this.arrowHeadPath.lineTo(headLeftX, headLeftY);
        this.arrowHeadPath.close();
        path.addPath(this.arrowHeadPath);
    }

    public final void addCirclePath(Path path, float startX, float startY, float endX, float endY, float size) {
        float dx = startX - endX;
        float dy = startY - endY;
        // The start point is the centre and its distance to the end point is the radius; for
        // example, start (0,0) and end (3,4) give radius 5.
        path.addCircle(startX, startY, (float) Math.sqrt((dx * dx) + (dy * dy)), Path.Direction.CCW);
    }

    public final void addLinePath(Path path, float startX, float startY, float endX, float endY, float size) {
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
    }

    public final void addRectPath(Path path, float startX, float startY, float endX, float endY, float size) {
        // Orders each axis so addRect receives left <= right and top <= bottom from whichever
        // corner the drag began. For example, start (50,10) and end (20,40) become the rect
        // (20,10,50,40).
        if (startX < endX) {
            if (startY < endY) {
                path.addRect(startX, startY, endX, endY, Path.Direction.CCW);
                return;
            } else {
                path.addRect(startX, endY, endX, startY, Path.Direction.CCW);
                return;
            }
        } else if (startY < endY) {
            path.addRect(endX, startY, startX, endY, Path.Direction.CCW);
        } else {
            path.addRect(endX, endY, startX, startY, Path.Direction.CCW);
        }
    }

    /**
     * Unlike copyWithPoints, this takes a copy location for any DoodleView whatever the pen, and
     * sets null otherwise. The start and end points are left unset.
     */
    public static ShapeDoodle copyWithPath(IDoodle iDoodle, Path path) {
        ShapeDoodle shapeDoodle = new ShapeDoodle(iDoodle);
        shapeDoodle.setPen(iDoodle.getPen().copy());
        shapeDoodle.setShape(iDoodle.getShape().copy());
        shapeDoodle.setSize(iDoodle.getSize());
        shapeDoodle.setColor(iDoodle.getColor().copy());
        shapeDoodle.setPath(path);
        if (iDoodle instanceof DoodleView) {
            shapeDoodle.copyLocation = DoodlePen.COPY.getCopyLocation().copy();
        } else {
            shapeDoodle.copyLocation = null;
        }
        return shapeDoodle;
    }

    /**
     * A null path is stored without touching pathBounds or the pivot, which keep their previous
     * values.
     */
    public void setPath(Path path) {
        this.path = path;
        if (path != null) {
            path.computeBounds(this.pathBounds, false);
            RectF rectF = this.pathBounds;
            setPivotX(rectF.left + (rectF.width() / 2.0f));
            setPivotY(rectF.top + (rectF.height() / 2.0f));
        }
    }

    /**
     * Rebuilds path from scratch. A shape that matches none of the branches leaves it empty.
     */
    public void updatePoints(float startX, float startY, float endX, float endY) {
        this.startPoint.set(startX, startY);
        this.endPoint.set(endX, endY);
        if (this.path == null) {
            this.path = new Path();
        }
        this.path.reset();
        if (DoodleShape.ARROW.equals(getShape())) {
            addArrowPath(this.path, this.startPoint.x, this.startPoint.y, this.endPoint.x, this.endPoint.y, getSize());
        } else if (DoodleShape.LINE.equals(getShape())) {
            addLinePath(this.path, this.startPoint.x, this.startPoint.y, this.endPoint.x, this.endPoint.y, getSize());
        } else if (DoodleShape.FILL_CIRCLE.equals(getShape()) || DoodleShape.HOLLOW_CIRCLE.equals(getShape())) {
            addCirclePath(this.path, this.startPoint.x, this.startPoint.y, this.endPoint.x, this.endPoint.y, getSize());
        } else if (DoodleShape.FILL_RECT.equals(getShape()) || DoodleShape.HOLLOW_RECT.equals(getShape())) {
            addRectPath(this.path, this.startPoint.x, this.startPoint.y, this.endPoint.x, this.endPoint.y, getSize());
        }
        // The pivot goes to the centre of the bounds; for example, bounds (20,10)-(50,40) give a
        // pivot of (35,25).
        this.path.computeBounds(this.pathBounds, false);
        RectF rectF = this.pathBounds;
        setPivotX(rectF.left + (rectF.width() / 2.0f));
        setPivotY(rectF.top + (rectF.height() / 2.0f));
    }

    @Override
    public void setSize(float size) {
        super.setSize(size);
        // Only the arrow's geometry depends on size, so other shapes keep their path and just
        // refresh. The rebuild uses the stored points and skips the pivot update. In
        // copyWithPoints this runs before updatePoints, so the arrow is first built from the unset
        // (0,0) points and then replaced.
        if (DoodleShape.ARROW.equals(getShape())) {
            if (this.path == null) {
                this.path = new Path();
            }
            this.path.reset();
            addArrowPath(this.path, this.startPoint.x, this.startPoint.y, this.endPoint.x, this.endPoint.y, getSize());
        }
        refresh();
    }

    /**
     * Builds the item from saved attributes; no path or points are set here.
     */
    public ShapeDoodle(IDoodle iDoodle, DoodleItemAttrs attrs) {
        super(iDoodle, attrs, 0, 0.0f, 0.0f);
    }
}
