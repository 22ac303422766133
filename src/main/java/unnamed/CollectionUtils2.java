package unnamed;

import java.util.Map;

/**
 * Emptiness checks that treat null as empty.
 */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
