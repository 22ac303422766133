package unnamed;

/** An integer rectangle: corner (x, y) and size. */
public class BoundingRect {
    public int x;
    public int y;
    public int width;
    public int height;

    public BoundingRect() {
    }

    public BoundingRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
