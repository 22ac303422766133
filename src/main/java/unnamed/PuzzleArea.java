/*
 * Models one rectangular cell of a puzzle layout whose edges are four PuzzleLine objects; each
 * coordinate query (left, top, right, bottom, width, centre) is recomputed from the current line
 * positions and pulled inward by the per-side padding. areaRect, areaPath and handleBarPoints are
 * reused buffers that getAreaRect, getAreaPath, updatePath and getHandleBarPoints overwrite on
 * each call, so a caller holding a returned object sees it change later. Lines can be shared
 * between areas, as the copy constructor does, so moving a line moves every area holding it. scale
 * and setHeight move the bottom edge by writing point y values, then call updatePath.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.talralio.apartmentsabc.views.puzzle.Area;
import com.talralio.apartmentsabc.views.puzzle.Line;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A puzzle area that provides data about itself.
 */
public class PuzzleArea implements Area {

    /**
     * A puzzle area comparator that weights top to left.
     */
    public static class TopLeftComparator implements Comparator<PuzzleArea> {
        /**
         * Orders by top() ascending and breaks ties by left() ascending, so areas sort row by row;
         * ties need exact float equality, so tops of 10.0 and 10.001 count as different rows.
         */
        @Override
        public int compare(PuzzleArea o1, PuzzleArea o2) {
            if (o1.top() < o2.top()) {
                return -1;
            } else if (o1.top() == o2.top()) {
                if (o1.left() < o2.left()) {
                    return -1;
                } else if (o1.left() == o2.left()) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                return 1;
            }
        }
    }

    public Path areaPath = new Path();
    public RectF areaRect = new RectF();
    /**
     * Two points reused by getHandleBarPoints; every constructor fills both, and the copy
     * constructor allocates them itself instead of calling this().
     */
    public PointF[] handleBarPoints = new PointF[2];
    /**
     * Starts true; only setInit changes it, and isInit reports it.
     */
    public boolean init = true;
    public PuzzleLine leftLine, topLine, rightLine, bottomLine;
    public float paddingLeft;
    public float paddingTop;
    public float paddingRight;
    public float paddingBottom;
    /**
     * Corner radius passed as both the x and y radius to addRoundRect; 0 gives square corners.
     */
    public float radian;

    public PuzzleArea() {
        handleBarPoints[0] = new PointF();
        handleBarPoints[1] = new PointF();
    }

    public PuzzleArea(RectF area) {
        this();
        initFromRect(area);
    }

    /**
     * Shares the four line objects with the source instead of copying them; padding, radian and
     * init are not copied and keep their defaults of 0, 0 and true.
     */
    public PuzzleArea(PuzzleArea area) {
        this.leftLine = area.leftLine;
        this.topLine = area.topLine;
        this.rightLine = area.rightLine;
        this.bottomLine = area.bottomLine;
        this.handleBarPoints[0] = new PointF();
        this.handleBarPoints[1] = new PointF();
    }

    public final void initFromRect(RectF area) {
        // Builds four corner points and uses each in two lines: rt starts leftLine and topLine, rb
        // ends leftLine and starts bottomLine, rl ends topLine and starts rightLine, rr ends
        // rightLine and bottomLine. Moving one shared point therefore moves both lines that meet
        // there.
        PointF rt = new PointF(area.left, area.top);
        PointF rb = new PointF(area.left, area.bottom);
        PointF rl = new PointF(area.right, area.top);
        PointF rr = new PointF(area.right, area.bottom);
        this.leftLine = new PuzzleLine(rt, rb);
        this.topLine = new PuzzleLine(rt, rl);
        this.rightLine = new PuzzleLine(rl, rr);
        this.bottomLine = new PuzzleLine(rb, rr);
    }

    public final void updatePath() {
        // Clears earlier contents, so the path holds exactly one rounded rectangle for the current
        // bounds.
        areaPath.reset();
        areaPath.addRoundRect(getAreaRect(), radian, radian, Path.Direction.CCW);
        areaRect.set(left(), top(), right(), bottom());
    }

    @Override
    public float bottom() {
        return (bottomLine.maxY() - paddingBottom);
    }

    @Override
    public boolean contains(float x, float y) {
        return getAreaRect().contains(x, y);
    }

    @Override
    public boolean contains(PointF point) {
        return contains(point.x, point.y);
    }

    @Override
    public boolean contains(Line line) {
        // Compares by reference, so an equal but distinct Line object does not count.
        if (leftLine == line || topLine == line || rightLine == line || bottomLine == line) {
            return true;
        }
        return false;
    }

    @Override
    public float centerX() {
        return (left() + right()) / 2.0f;
    }

    @Override
    public float centerY() {
        return (top() + bottom()) / 2.0f;
    }

    @Override
    public Path getAreaPath() {
        areaPath.reset();
        areaPath.addRoundRect(getAreaRect(), radian, radian, Path.Direction.CCW);
        return areaPath;
    }

    @Override
    public RectF getAreaRect() {
        areaRect.set(left(), top(), right(), bottom());
        return areaRect;
    }

    @Override
    public PointF getCenterPoint() {
        return new PointF(centerX(), centerY());
    }

    @Override
    public PointF[] getHandleBarPoints(Line line) {
        // Puts the two handles at one quarter and three quarters along the matching edge; with top
        // 0 and height 100 they land at y 25 and y 75.
        if (line == leftLine) {
            handleBarPoints[0].x = left();
            handleBarPoints[0].y = top() + height() / 4.0f;
            handleBarPoints[1].x = left();
            handleBarPoints[1].y = top() + (height() / 4.0f) * 3.0f;
        } else if (line == topLine) {
            handleBarPoints[0].x = left() + width() / 4.0f;
            handleBarPoints[0].y = top();
            handleBarPoints[1].x = left() + (width() / 4.0f) * 3.0f;
            handleBarPoints[1].y = top();
        } else if (line == rightLine) {
            handleBarPoints[0].x = right();
            handleBarPoints[0].y = top() + height() / 4.0f;
            handleBarPoints[1].x = right();
            handleBarPoints[1].y = top() + (height() / 4.0f) * 3.0f;
        } else if (line == bottomLine) {
            handleBarPoints[0].x = left() + width() / 4.0f;
            handleBarPoints[0].y = bottom();
            handleBarPoints[1].x = left() + (width() / 4.0f) * 3.0f;
            handleBarPoints[1].y = bottom();
        }

        // If line is none of the four edges, the array comes back with the values from the
        // previous call, or (0, 0) for a fresh area.
        return handleBarPoints;
    }

    @Override
    public List<Line> getLines() {
        // The order is always left, top, right, bottom, and the list returned by Arrays.asList has
        // a fixed size.
        return Arrays.asList(leftLine, topLine, rightLine, bottomLine);
    }

    @Override
    public float getPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public float getPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public float getPaddingRight() {
        return paddingRight;
    }

    @Override
    public float getPaddingTop() {
        return paddingTop;
    }

    @Override
    public float height() {
        return (bottom() - top());
    }

    @Override
    public boolean isInit() {
        return init;
    }

    @Override
    public boolean isLeftOrRight(Line line) {
        return leftLine == line || rightLine == line;
    }

    @Override
    public boolean isTopOrBottom(Line line) {
        return topLine == line || bottomLine == line;
    }

    @Override
    public float left() {
        // Padding moves the edge inward: minX 0 with paddingLeft 8 gives left() 8, and right()
        // subtracts paddingRight from maxX in the same way.
        return (leftLine.minX() + paddingLeft);
    }

    @Override
    public float radian() {
        return radian;
    }

    @Override
    public float right() {
        return (rightLine.maxX() - paddingRight);
    }

    /**
     * Moves the bottom edge to its current position multiplied by scaleY; the anchor is only logged.
     */
    @Override
    public void scale(float scaleX, float scaleY, PointF anchor) {
        Logger2.log("scaleX = " + scaleX + "，scaleY = " + scaleY + "，centerPoint = " + JsonUtils.toJson(anchor));

        // Scales the padded bottom and writes the line y with the padding added back. Line y 500,
        // paddingBottom 10 and scaleY 2 give line y 990 and bottom() 980.
        float bottomTemp = bottom() * scaleY + paddingBottom;

        // After initFromRect, bottomLine's start and leftLine's end are the same PointF, as are
        // bottomLine's end and rightLine's end, so these writes move both bottom corners while the
        // top corners stay put.
        bottomLine.startPoint().y = bottomTemp;
        bottomLine.endPoint().y = bottomTemp;
        rightLine.endPoint().y = bottomTemp;
        leftLine.endPoint().y = bottomTemp;
        updatePath();
    }

    @Override
    public void setHeight(Integer height) {
        // A null height throws NullPointerException when it is unboxed in the sum below.
        float bottom = bottom();
        float top = top();

        // With top() 10, height 100 and paddingBottom 5, the lines move to y 115 and bottom()
        // becomes 110.
        float bottomTemp = top + height + paddingBottom;

        // Same corner writes as in scale, so top() is unchanged and only the bottom edge moves.
        bottomLine.startPoint().y = bottomTemp;
        bottomLine.endPoint().y = bottomTemp;
        rightLine.endPoint().y = bottomTemp;
        leftLine.endPoint().y = bottomTemp;
        updatePath();
    }

    @Override
    public void setInit(boolean init) {
        this.init = init;
    }

    /**
     * 底部内边距
     */
    @Override
    public void setPaddingBottom(float paddingBottom) {
        // Takes effect on the next bottom() call; areaRect and areaPath keep the old bounds until
        // getAreaRect, getAreaPath or updatePath runs again.
        this.paddingBottom = paddingBottom;
    }

    @Override
    public void setPadding(float left, float top, float right, float bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    @Override
    public void setPadding(float padding) {
        // Applies the one value to all four sides.
        this.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void setRadian(float radian) {
        this.radian = radian;
    }

    @Override
    public float top() {
        return (topLine.minY() + paddingTop);
    }

    @Override
    public float width() {
        // Goes negative when the paddings exceed the edge span: minX 0, maxX 10 and paddings of 8
        // on each side give left() 8, right() 2 and width -6.
        return (right() - left());
    }
}
