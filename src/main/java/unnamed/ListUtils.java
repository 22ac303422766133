package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** List helpers. */
public class ListUtils {
    /** The value that occurs most often (the first such on a tie), or null for an empty list. */
    public static <T> T mostFrequentElement(List<T> list) {
        if (list == null || list.isEmpty()) return null;
        Map<T, Integer> counts = new HashMap<>();
        T best = null;
        int bestCount = 0;
        for (T item : list) {
            int c = counts.merge(item, 1, Integer::sum);
            if (c > bestCount) {
                bestCount = c;
                best = item;
            }
        }
        return best;
    }
}
