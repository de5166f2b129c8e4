/*
 * Gives a set view over the keys of a PersistentHashMap: size and membership are read straight
 * from the map, and iteration is handed to a KeySetIterator built from the map and the stored
 * sentinel. EMPTY wraps PersistentHashMap.EMPTY with Sentinel.value in both object slots.
 */
package app.map;

import kotlin.collections.AbstractSet;
import contracts.SetContract;
import persistentmap.PersistentHashMap;
import sentinels.Sentinel;

import java.util.Iterator;

public final class KeySetView extends AbstractSet implements SetContract {
    public static final KeySetView EMPTY = new KeySetView(Sentinel.value, Sentinel.value, PersistentHashMap.EMPTY);
    public final Object fallback;
    public final PersistentHashMap map;
    public final Object sentinel;

    public KeySetView(Object sentinel, Object fallback, PersistentHashMap map) {
        this.sentinel = sentinel;
        this.fallback = fallback;
        this.map = map;
    }

    @Override
    public final int getSize() {
        PersistentHashMap persistentHashMap = this.map;
        // Calling getClass() makes a null map fail here with NullPointerException before size is
        // read.
        persistentHashMap.getClass();
        return persistentHashMap.size;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        PersistentHashMap persistentHashMap = this.map;
        Object obj = this.sentinel;
        // Each call builds a new iterator, so separate iterations don't share position.
        return new KeySetIterator(obj, persistentHashMap);
    }
}
