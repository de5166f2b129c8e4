package collectionutil;

import kotlin.collections.CollectionsKt;

/** Stand-in under a made-up name: kotlin.collections.CollectionsKt. Hands on to it. */
public final class CollectionUtilsKt {
    private CollectionUtilsKt() {
    }

    /** collectionSizeOrDefault(iterable, defaultSize), arguments in the decompiler's order. */
    public static int sizeOrDefault(int defaultSize, Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
