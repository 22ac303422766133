package unnamed;

/**
 * One resizable row of ResizableAdapter: a title with a width and a height. The one-letter
 * names are the minified accessors the adapter calls: a() height, b() title, c() width,
 * d(int) set height, e(int) set width.
 */
public class xml {

    private String title;
    private int width;
    private int height;

    public xml(String title, int width, int height) {
        this.title = title;
        this.width = width;
        this.height = height;
    }

    public int a() {
        return height;
    }

    public String b() {
        return title;
    }

    public int c() {
        return width;
    }

    public void d(int height) {
        this.height = height;
    }

    public void e(int width) {
        this.width = width;
    }
}
