package m6;

import kotlin.text.StringsKt;

/** Stand-in under the decompiler's name: kotlin.text.StringsKt (its StringsJVM part). Hands on to it. */
public final class r_2 {
    private r_2() {
    }

    /** equals(receiver, other, ignoreCase). */
    public static boolean q0(String receiver, String other, boolean ignoreCase) {
        return StringsKt.equals(receiver, other, ignoreCase);
    }

    /**
     * regionMatches(receiver, thisOffset, other, otherOffset, length, ignoreCase), arguments in the
     * decompiler's order.
     */
    public static boolean s0(int thisOffset, int otherOffset, int length, String receiver, String other, boolean ignoreCase) {
        return StringsKt.regionMatches(receiver, thisOffset, other, otherOffset, length, ignoreCase);
    }
}
