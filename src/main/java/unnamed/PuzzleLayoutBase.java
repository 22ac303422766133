package unnamed;

import android.graphics.RectF;

import com.talralio.apartmentsabc.views.puzzle.Line;
import com.talralio.apartmentsabc.views.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A puzzle layout made of straight cuts, numbered by theme. setOuterBounds creates the outer
 * area and runs layout(), where subclasses cut it with addLine, cutAreaEqualPart and
 * cutAreaGrid. After every cut the areas are re-sorted row by row (top first, then left), so the
 * positions passed to later cuts refer to that order.
 */
public abstract class PuzzleLayoutBase extends PuzzleLayout {

    protected int theme;
    private PuzzleArea outerArea;
    private final List<PuzzleArea> areas = new ArrayList<>();
    private final List<PuzzleLine> lines = new ArrayList<>();
    private float padding;
    private float radian;
    private final PuzzleArea.TopLeftComparator comparator = new PuzzleArea.TopLeftComparator();

    public PuzzleLayoutBase(int theme) {
        this.theme = theme;
    }

    /** Cuts the outer area into pieces for the current theme. */
    public abstract void layout();

    public abstract int getThemeCount();

    public int getThemeIndex() {
        return theme;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setOuterBounds(RectF bounds) {
        reset();
        outerArea = new PuzzleArea(bounds);
        outerArea.updatePath();
        areas.add(outerArea);
        layout();
        Collections.sort(areas, comparator);
        setPadding(padding);
        setRadian(radian);
    }

    public void reset() {
        areas.clear();
        lines.clear();
        outerArea = null;
    }

    public PuzzleArea getOuterArea() {
        return outerArea;
    }

    public List<PuzzleArea> getAreas() {
        return areas;
    }

    public PuzzleArea getArea(int position) {
        return areas.get(position);
    }

    public int getAreaCount() {
        return areas.size();
    }

    public List<PuzzleLine> getLines() {
        return lines;
    }

    public float width() {
        return outerArea == null ? 0 : outerArea.width();
    }

    public float height() {
        return outerArea == null ? 0 : outerArea.height();
    }

    public void setPadding(float padding) {
        this.padding = padding;
        for (PuzzleArea area : areas) {
            area.setPadding(padding);
            area.updatePath();
        }
    }

    public float getPadding() {
        return padding;
    }

    public void setRadian(float radian) {
        this.radian = radian;
        for (PuzzleArea area : areas) {
            area.setRadian(radian);
            area.updatePath();
        }
    }

    public float getRadian() {
        return radian;
    }

    /**
     * Splits the area at position with one line. HORIZONTAL cuts it into a top and a bottom part,
     * the top taking ratio of the height; VERTICAL into a left and a right part, the left taking
     * ratio of the width. Returns the two new areas, first then second.
     */
    protected List<PuzzleArea> addLine(int position, Line.Direction direction, float ratio) {
        return addLine(areas.get(position), direction, ratio);
    }

    protected List<PuzzleArea> addLine(PuzzleArea area, Line.Direction direction, float ratio) {
        RectF r = new RectF(area.leftLine.minX(), area.topLine.minY(), area.rightLine.maxX(), area.bottomLine.maxY());
        RectF first;
        RectF second;
        if (direction == Line.Direction.HORIZONTAL) {
            float y = r.top + r.height() * ratio;
            first = new RectF(r.left, r.top, r.right, y);
            second = new RectF(r.left, y, r.right, r.bottom);
        } else {
            float x = r.left + r.width() * ratio;
            first = new RectF(r.left, r.top, x, r.bottom);
            second = new RectF(x, r.top, r.right, r.bottom);
        }
        PuzzleArea a = new PuzzleArea(first);
        PuzzleArea b = new PuzzleArea(second);
        a.updatePath();
        b.updatePath();
        lines.add(direction == Line.Direction.HORIZONTAL ? a.bottomLine : a.rightLine);
        areas.remove(area);
        areas.add(a);
        areas.add(b);
        Collections.sort(areas, comparator);
        List<PuzzleArea> result = new ArrayList<>(2);
        result.add(a);
        result.add(b);
        return result;
    }

    /** Cuts the area at position into part equal pieces along direction. */
    protected void cutAreaEqualPart(int position, int part, Line.Direction direction) {
        PuzzleArea temp = areas.get(position);
        for (int i = part; i > 1; i--) {
            temp = addLine(temp, direction, (float) (i - 1) / i).get(0);
        }
    }

    /**
     * Cuts the area at position into a grid with horizontalLines + 1 rows and verticalLines + 1
     * columns of equal size.
     */
    protected void cutAreaGrid(int position, int horizontalLines, int verticalLines) {
        PuzzleArea area = areas.get(position);
        List<PuzzleArea> rows = new ArrayList<>();
        PuzzleArea temp = area;
        for (int i = horizontalLines + 1; i > 1; i--) {
            List<PuzzleArea> parts = addLine(temp, Line.Direction.HORIZONTAL, (float) (i - 1) / i);
            rows.add(parts.get(1));
            temp = parts.get(0);
        }
        rows.add(temp);
        for (PuzzleArea row : rows) {
            PuzzleArea cell = row;
            for (int j = verticalLines + 1; j > 1; j--) {
                cell = addLine(cell, Line.Direction.VERTICAL, (float) (j - 1) / j).get(0);
            }
        }
    }
}
