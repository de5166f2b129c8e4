package app.inject;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

import dagger.internal.LazyClassKeyMap;

/**
 * Stand-in under the decompiler's name for dagger.internal.LazyClassKeyMap: a map keyed by class
 * over a map keyed by the classes' names (the view-model keys of the activity component). Hands
 * every read on to LazyClassKeyMap.of(map).
 */
public final class MapHolder extends AbstractMap<Class<?>, Object> {
    private final Map<Class<?>, Object> real;

    @SuppressWarnings("unchecked")
    public MapHolder(Map map) {
        this.real = LazyClassKeyMap.of((Map<String, Object>) map);
    }

    @Override
    public Object get(Object key) {
        return real.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return real.containsKey(key);
    }

    @Override
    public Set<Entry<Class<?>, Object>> entrySet() {
        return real.entrySet();
    }
}
