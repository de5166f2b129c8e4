package collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Stand-in under a made-up name: kotlin.collections.CollectionsKt. Hands on to it. */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /**
     * joinToString(iterable, separator, prefix, postfix, limit, truncated, transform) as called with
     * defaults: each set bit of mask leaves that parameter at its default (bit 1 separator, 2
     * prefix, 4 postfix, 8 limit, 16 truncated, 32 transform); limit and truncated are not passed.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        if ((mask & 24) != 24) {
            throw new IllegalArgumentException("limit and truncated are not passed, so mask must leave them at their defaults: " + mask);
        }
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, -1, "...", transform);
    }
}
