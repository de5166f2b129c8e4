package Q5;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Stand-in under the decompiler's name: kotlin.collections.CollectionsKt. Hands on to it. */
public final class l_2 {
    private l_2() {
    }

    /** first(list). */
    public static <T> T A0(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    /** firstOrNull(list). */
    public static <T> T B0(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** single(list). */
    public static <T> T N0(List<? extends T> list) {
        return CollectionsKt.single(list);
    }
}
