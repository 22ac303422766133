package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Values kept in memory for the app's lifetime, by key (e.g. answers of rarely changing requests). */
public class CacheStore {
    private static final ConcurrentHashMap<String, Object> CACHE = new ConcurrentHashMap<>();

    public static Object get(String key) {
        return key == null ? null : CACHE.get(key);
    }

    public static void put(String key, Object value) {
        if (key == null) return;
        if (value == null) CACHE.remove(key);
        else CACHE.put(key, value);
    }

    public static void remove(String key) {
        if (key != null) CACHE.remove(key);
    }
}
