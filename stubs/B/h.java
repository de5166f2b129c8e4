package B;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function3;

/** Stand-in under the decompiler's name for LazyListScope.item with its defaults. Hands on to it. */
public final class h {
    private h() {
    }

    /**
     * scope.item(key, contentType, content); R8 dropped contentType (always its default, null).
     * Bits of mask: 1 key defaulted, 2 contentType defaulted.
     */
    @SuppressWarnings("unchecked")
    public static void a(LazyListScope scope, Object key, Object content, int mask) {
        scope.item((mask & 1) != 0 ? null : key, null, (Function3) content);
    }
}
