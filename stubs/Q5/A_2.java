package Q5;

import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Stand-in under the decompiler's name: kotlin.collections.MapsKt. Hands on to it. */
public final class A_2 {
    private A_2() {
    }

    /** getValue(map, key), arguments in the decompiler's order. */
    public static <K, R> R V(K key, Map<K, ? extends R> map) {
        return MapsKt.getValue(map, key);
    }

    /** mapOf(pairs). */
    public static <K, V> Map<K, V> W(Pair<? extends K, ? extends V>[] pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** toList(map). */
    public static <K, V> List<Pair<K, V>> Z(Map<? extends K, ? extends V> map) {
        return MapsKt.toList(map);
    }
}
