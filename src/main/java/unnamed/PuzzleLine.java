package unnamed;

import android.graphics.PointF;

import com.talralio.apartmentsabc.views.puzzle.Line;

/**
 * A straight edge of a puzzle area, between two corner points. Areas share the PointF objects
 * of their corners, so moving a point moves every line that ends there.
 */
public class PuzzleLine extends Line {

    private final PointF start;
    private final PointF end;

    public PuzzleLine(PointF start, PointF end) {
        this.start = start;
        this.end = end;
    }

    public PointF startPoint() {
        return start;
    }

    public PointF endPoint() {
        return end;
    }

    /** HORIZONTAL when both ends share y, otherwise VERTICAL. */
    public Direction direction() {
        return start.y == end.y ? Direction.HORIZONTAL : Direction.VERTICAL;
    }

    public float minX() {
        return Math.min(start.x, end.x);
    }

    public float maxX() {
        return Math.max(start.x, end.x);
    }

    public float minY() {
        return Math.min(start.y, end.y);
    }

    public float maxY() {
        return Math.max(start.y, end.y);
    }

    public float length() {
        return (float) Math.hypot(end.x - start.x, end.y - start.y);
    }
}
