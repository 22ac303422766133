package unnamed;

/**
 * One resizable row of ResizableAdapter: a title with a width and a height.
 */
public class ResizableItem {

    private String title;
    private int width;
    private int height;

    public ResizableItem(String title, int width, int height) {
        this.title = title;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
