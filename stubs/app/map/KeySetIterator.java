package app.map;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSetIterator;

import persistentmap.PersistentHashMap;

/**
 * Stand-in under a made-up readable name for
 * kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSetIterator
 * (Compose runtime's copy). It is the real iterator, started from the given element over the
 * wrapped real map.
 */
public final class KeySetIterator extends PersistentOrderedSetIterator {
    public KeySetIterator(Object first, PersistentHashMap map) {
        super(first, map.map);
    }
}
