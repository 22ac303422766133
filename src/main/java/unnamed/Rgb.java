package unnamed;

/** One colour as red, green and blue parts (0-255). */
public class Rgb {
    public final int r;
    public final int g;
    public final int b;

    public Rgb(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public static Rgb of(int r, int g, int b) {
        return new Rgb(r, g, b);
    }
}
