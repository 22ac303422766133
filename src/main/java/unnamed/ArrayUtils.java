package unnamed;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils {
    /**
     * Returns a fixed-size list backed by the given array.
     */
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
