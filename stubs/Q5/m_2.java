package Q5;

import kotlin.collections.CollectionsKt;

/** Stand-in under the decompiler's name: kotlin.collections.CollectionsKt. Hands on to it. */
public final class m_2 {
    private m_2() {
    }

    /** throwIndexOverflow(). */
    public static void q0() {
        CollectionsKt.throwIndexOverflow();
    }
}
