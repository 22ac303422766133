/*
 * Clamps an int into the range min to max; when min exceeds max the result is max.
 */
package unnamed;

public final class MathUtils extends NumberBase {

    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
}
