package persistentmap;

/**
 * Stand-in under a made-up readable name for
 * kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap (Compose runtime's
 * copy, androidx.compose.runtime.external...). Wraps a real, immutable one and hands each member on
 * to it; size is the real map's size (it never changes, the map being immutable).
 */
public final class PersistentHashMap {
    /** PersistentHashMap.emptyOf(). */
    public static final PersistentHashMap EMPTY = new PersistentHashMap(
            androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap.Companion.emptyOf$runtime());

    public final androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap map;
    /** PersistentHashMap.size. */
    public final int size;

    public PersistentHashMap(androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap map) {
        this.map = map;
        this.size = map.getSize();
    }

    /** PersistentHashMap.containsKey(key). */
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }
}
