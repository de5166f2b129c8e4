package collections;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

/** Stand-in under a made-up name: kotlin.collections.CollectionsKt. Hands on to it. */
public final class ListUtils {
    private ListUtils() {
    }

    /** addAll(destination, elements), arguments in the decompiler's order. */
    public static boolean addAll(Iterable elements, Collection destination) {
        return CollectionsKt.addAll(destination, elements);
    }
}
