/*
 * Keeps at most 50 entries in access order, so each read refreshes an entry. When an insert pushes
 * the size past 50, the least recently used entry is removed and its non-null value goes to the
 * eviction callback.
 */
package app.dot;

import cache.EvictionCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruEvictingCache extends LinkedHashMap {
    public final int maxSize;
    public final EvictionCallback evictionListener;

    public LruEvictingCache(EvictionCallback listener) {
        // Capacity 51 with load factor 1.0 fits 50 entries plus the one just inserted. The true
        // flag selects access order.
        super(51, 1.0F, true);
        this.maxSize = 50;
        this.evictionListener = listener;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        boolean overLimit = super.size() > maxSize;
        if (eldest != null && eldest.getValue() != null && overLimit) {
            evictionListener.onEvicted(eldest.getValue());
        }

        return overLimit;
    }
}
