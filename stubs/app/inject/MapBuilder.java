package app.inject;

import java.util.LinkedHashMap;

/**
 * Stand-in under the decompiler's name for dagger.internal.MapBuilder as R8 left it: the builder's
 * map is read and written directly (map), the expected size only sizes it.
 */
public final class MapBuilder {
    public final LinkedHashMap map;

    public MapBuilder(int expectedSize) {
        this.map = new LinkedHashMap(expectedSize * 4 / 3 + 1);
    }
}
