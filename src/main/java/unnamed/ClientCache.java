/*
 * A shared instance, created on first getInstance call, holds a concurrent map of cache entries
 * keyed by the request key's string and hands out an existing entry or creates one, resetting
 * entries that have expired.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ClientCache {

    public static final class Holder {
        public static ClientCache instance = new ClientCache();
    }

    public ConcurrentHashMap<String, CacheEntry> cache = new ConcurrentHashMap<>();

    private ClientCache() {
    }

    public static ClientCache getInstance() {
        return Holder.instance;
    }

    /**
     * Synchronized so two callers with the same key get the same entry; an expired entry is reset
     * in place rather than replaced.
     */
    public final synchronized CacheEntry getOrCreate(RequestKey requestKey) {
        CacheEntry entry = cache.get(requestKey.getKey());
        if (entry == null) {
            entry = new CacheEntry(requestKey);
            cache.put(requestKey.getKey(), entry);
        } else {
            // check expiration
            long now = System.currentTimeMillis();
            if (entry.isExpired(now)) {
                entry.reset(now);
            }
        }
        return entry;
    }

    public final boolean contains(RequestKey requestKey) {
        return cache.containsKey(requestKey.getKey());
    }
}
