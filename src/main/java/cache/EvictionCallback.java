package cache;

/** Told about each value LruEvictingCache drops once it holds more than its 50 entries. */
public interface EvictionCallback {
    void onEvicted(Object value);
}
