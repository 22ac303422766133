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

/**
 * A straight-line shape (arrow, line, circle or rectangle) defined by a start and an end point.
 */
public class ShapeDoodle extends BaseDoodleItem {
    public Path arrowHeadPath;
    public CopyLocation copyLocation;
    public Path path;
    public PointF startPoint = new PointF();
    public PointF endPoint = new PointF();
    public Paint paint = new Paint();
    public RectF pathBounds = new RectF();

    public ShapeDoodle(IDoodle iDoodle) {
        super(iDoodle, 0, 0.0f, 0.0f);
    }

    /**
     * Shape and size must be set before updatePoints: the shape picks the builder, and the arrow
     * uses the size.
     */
    public static ShapeDoodle copyWithPoints(IDoodle iDoodle, float f, float f2, float f3, float f4) {
        ShapeDoodle shapeDoodle = new ShapeDoodle(iDoodle);
        shapeDoodle.setPen(iDoodle.getPen().copy());
        shapeDoodle.setShape(iDoodle.getShape().copy());
        shapeDoodle.setSize(iDoodle.getSize());
        shapeDoodle.setColor(iDoodle.getColor().copy());
        shapeDoodle.updatePoints(f, f2, f3, f4);
        // A copy location is taken only for the COPY pen on a DoodleView.
        if (shapeDoodle.getPen() == DoodlePen.COPY && (iDoodle instanceof DoodleView)) {
            shapeDoodle.copyLocation = DoodlePen.COPY.getCopyLocation().copy();
        }
        return shapeDoodle;
    }

    @Override
    public void doDraw(Canvas canvas) {
        // Resetting drops the previous draw's settings; pen, colour, then shape configure it, so
        // later ones can override earlier ones.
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
        int i;
        if (this.path != null) {
            int size = (int) (getSize() / 2.0f);
            this.path.computeBounds(this.pathBounds, false);
            if (getShape() == DoodleShape.ARROW || getShape() == DoodleShape.FILL_CIRCLE || getShape() == DoodleShape.FILL_RECT) {
                i = (int) getDoodle().getUnitSize();
            } else {
                i = size;
            }
            RectF rectF = this.pathBounds;
            float f = rectF.left;
            rect.set((int) (f - i), (int) (rectF.top - i), (int) (rectF.right + i), (int) (rectF.bottom + i));
        }
    }

    @Override
    public boolean isDoodleEditable() {
        // Eraser strokes are never editable.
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

    public final void addArrowPath(Path path, float f, float f2, float f3, float f4, float f5) {
        // f5 is the size. The shaft triangle uses angle atan(0.25) and length sqrt((size/4)^2 +
        // size^2) - 5; for size 20 that is about 14 degrees and 15.6.
        double d = f5;
        double d2 = f5 / 2.0f;
        double atan = Math.atan((d2 / 2.0d) / d);
        double d4 = d * d;
        double hypot = Math.sqrt((d2 / 2.0d) * d2 / 2.0d + d4) - 5.0d;
        float f6 = f3 - f;
        float f7 = f4 - f2;
        double[] e = VectorUtils.rotateVector(f6, f7, atan, true, hypot);
        double[] e2 = VectorUtils.rotateVector(f6, f7, -atan, true, hypot);
        double d5 = f3;
        double d6 = f4;
        path.moveTo(f, f2);
        path.lineTo((float) (d5 - e[0]), (float) (d6 - e[1]));
        path.lineTo((float) (d5 - e2[0]), (float) (d6 - e2[1]));
        path.close();
        // The head uses angle atan(0.5) and length sqrt((size/2)^2 + size^2); for size 20 that is
        // about 26.6 degrees and 22.4.
        double atan2 = Math.atan(d2 / d);
        double hypot2 = Math.sqrt(d2 * d2 + d4);
        double[] e3 = VectorUtils.rotateVector(f6, f7, atan2, true, hypot2);
        double[] e4 = VectorUtils.rotateVector(f6, f7, -atan2, true, hypot2);
        float f12 = (float) (f3 - e3[0]);
        float f13 = (float) (f4 - e3[1]);
        float f14 = (float) (f3 - e4[0]);
        float f15 = (float) (f4 - e4[1]);
        // Reused across calls; addPath copies its contours, so later resets do not alter path.
        if (this.arrowHeadPath == null) {
            this.arrowHeadPath = new Path();
        }
        this.arrowHeadPath.reset();
        float f16 = f13;
        this.arrowHeadPath.moveTo(f3, f4);
        this.arrowHeadPath.lineTo(f14, f15);
        this.arrowHeadPath.lineTo(f12, f16);
        this.arrowHeadPath.close();
        path.addPath(this.arrowHeadPath);
    }

    public final void addCirclePath(Path path, float f, float f2, float f3, float f4, float f5) {
        // Centre is the start point and radius is the distance to the end; (0,0) to (3,4) gives
        // radius 5.
        float f6 = f - f3;
        float f7 = f2 - f4;
        path.addCircle(f, f2, (float) Math.sqrt((f6 * f6) + (f7 * f7)), Path.Direction.CCW);
    }

    public final void addLinePath(Path path, float f, float f2, float f3, float f4, float f5) {
        path.moveTo(f, f2);
        path.lineTo(f3, f4);
    }

    public final void addRectPath(Path path, float f, float f2, float f3, float f4, float f5) {
        // Orders the corners so left is below right and top below bottom, whatever the drag
        // direction.
        if (f < f3) {
            if (f2 < f4) {
                path.addRect(f, f2, f3, f4, Path.Direction.CCW);
                return;
            } else {
                path.addRect(f, f4, f3, f2, Path.Direction.CCW);
                return;
            }
        } else if (f2 < f4) {
            path.addRect(f3, f2, f, f4, Path.Direction.CCW);
        } else {
            path.addRect(f3, f4, f, f2, Path.Direction.CCW);
        }
    }

    public static ShapeDoodle copyWithPath(IDoodle iDoodle, Path path) {
        ShapeDoodle shapeDoodle = new ShapeDoodle(iDoodle);
        shapeDoodle.setPen(iDoodle.getPen().copy());
        shapeDoodle.setShape(iDoodle.getShape().copy());
        shapeDoodle.setSize(iDoodle.getSize());
        shapeDoodle.setColor(iDoodle.getColor().copy());
        shapeDoodle.setPath(path);
        // Unlike copyWithPoints, this takes a copy location for any pen when the host is a
        // DoodleView.
        if (iDoodle instanceof DoodleView) {
            shapeDoodle.copyLocation = DoodlePen.COPY.getCopyLocation().copy();
        } else {
            shapeDoodle.copyLocation = null;
        }
        return shapeDoodle;
    }

    public void setPath(Path path) {
        this.path = path;
        // A null path leaves the bounds and pivot unchanged.
        if (path != null) {
            path.computeBounds(this.pathBounds, false);
            RectF rectF = this.pathBounds;
            setPivotX(rectF.left + (rectF.width() / 2.0f));
            RectF rectF2 = this.pathBounds;
            setPivotY(rectF2.top + (rectF2.height() / 2.0f));
        }
    }

    public void updatePoints(float f, float f2, float f3, float f4) {
        this.startPoint.set(f, f2);
        this.endPoint.set(f3, f4);
        // Reuses one Path; shapes not listed below leave it empty.
        if (this.path == null) {
            this.path = new Path();
        }
        this.path.reset();
        if (DoodleShape.ARROW.equals(getShape())) {
            Path path = this.path;
            PointF pointF = this.startPoint;
            float f5 = pointF.x;
            float f6 = pointF.y;
            PointF pointF2 = this.endPoint;
            addArrowPath(path, f5, f6, pointF2.x, pointF2.y, getSize());
        } else if (DoodleShape.LINE.equals(getShape())) {
            Path path2 = this.path;
            PointF pointF3 = this.startPoint;
            float f7 = pointF3.x;
            float f8 = pointF3.y;
            PointF pointF4 = this.endPoint;
            addLinePath(path2, f7, f8, pointF4.x, pointF4.y, getSize());
        } else if (DoodleShape.FILL_CIRCLE.equals(getShape()) || DoodleShape.HOLLOW_CIRCLE.equals(getShape())) {
            Path path3 = this.path;
            PointF pointF5 = this.startPoint;
            float f9 = pointF5.x;
            float f10 = pointF5.y;
            PointF pointF6 = this.endPoint;
            addCirclePath(path3, f9, f10, pointF6.x, pointF6.y, getSize());
        } else if (DoodleShape.FILL_RECT.equals(getShape()) || DoodleShape.HOLLOW_RECT.equals(getShape())) {
            Path path4 = this.path;
            PointF pointF7 = this.startPoint;
            float f11 = pointF7.x;
            float f12 = pointF7.y;
            PointF pointF8 = this.endPoint;
            addRectPath(path4, f11, f12, pointF8.x, pointF8.y, getSize());
        }
        // The pivot is the bounds centre; bounds (10,20,50,60) give pivot (30,40).
        this.path.computeBounds(this.pathBounds, false);
        RectF rectF = this.pathBounds;
        setPivotX(rectF.left + (rectF.width() / 2.0f));
        RectF rectF2 = this.pathBounds;
        setPivotY(rectF2.top + (rectF2.height() / 2.0f));
    }

    @Override
    public void setSize(float f) {
        super.setSize(f);
        // Only the arrow's geometry depends on size, so only it is rebuilt; other shapes take the
        // size as stroke width when drawn.
        if (DoodleShape.ARROW.equals(getShape())) {
            if (this.path == null) {
                this.path = new Path();
            }
            this.path.reset();
            Path path = this.path;
            PointF pointF = this.startPoint;
            float f2 = pointF.x;
            float f3 = pointF.y;
            PointF pointF2 = this.endPoint;
            addArrowPath(path, f2, f3, pointF2.x, pointF2.y, getSize());
        }
        refresh();
    }

    public ShapeDoodle(IDoodle iDoodle, DoodleItemAttrs attrs) {
        super(iDoodle, attrs, 0, 0.0f, 0.0f);
    }
}
