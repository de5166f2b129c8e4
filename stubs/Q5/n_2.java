package Q5;

import kotlin.collections.CollectionsKt;

/** Stand-in under the decompiler's name: kotlin.collections.CollectionsKt. Hands on to it. */
public final class n_2 {
    private n_2() {
    }

    /** collectionSizeOrDefault(iterable, defaultSize), arguments in the decompiler's order. */
    public static int r0(int defaultSize, Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
