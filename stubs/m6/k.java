package m6;

import kotlin.text.StringsKt;

/** Stand-in under the decompiler's name: kotlin.text.StringsKt. Hands on to it. */
public final class k {
    private k() {
    }

    /** contains(receiver, other, ignoreCase). */
    public static boolean z0(CharSequence receiver, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(receiver, other, ignoreCase);
    }

    /** contains(receiver, char) (ignoreCase left at false). */
    public static boolean A0(CharSequence receiver, char c) {
        return StringsKt.contains(receiver, c, false);
    }

    /** getLastIndex(receiver). */
    public static int D0(CharSequence receiver) {
        return StringsKt.getLastIndex(receiver);
    }

    /**
     * indexOf(receiver, char, startIndex, ignoreCase) as called with defaults and ignoreCase not
     * passed: mask bit 2 means startIndex is left at 0 (bit 4, ignoreCase, is always left at false).
     */
    public static int F0(CharSequence receiver, char c, int startIndex, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        return StringsKt.indexOf(receiver, c, startIndex, false);
    }

    /**
     * indexOf(receiver, string, startIndex, ignoreCase) as called with defaults: mask bit 2 means
     * startIndex is left at 0, bit 4 that ignoreCase is left at false.
     */
    public static int G0(CharSequence receiver, String string, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(receiver, string, startIndex, ignoreCase);
    }

    /** indexOfAny(receiver, chars, startIndex, ignoreCase). */
    public static int H0(CharSequence receiver, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(receiver, chars, startIndex, ignoreCase);
    }

    /**
     * regionMatchesImpl(receiver, thisOffset, other, otherOffset, length, ignoreCase), arguments in
     * the decompiler's order.
     */
    public static boolean N0(CharSequence receiver, boolean ignoreCase, int thisOffset, CharSequence other, int otherOffset, int length) {
        return StringsKt.regionMatchesImpl(receiver, thisOffset, other, otherOffset, length, ignoreCase);
    }

    /** removeSuffix(receiver, suffix). */
    public static String P0(String receiver, CharSequence suffix) {
        return StringsKt.removeSuffix(receiver, suffix);
    }

    /** substringAfter(receiver, delimiter) (missing delimiter gives the whole string). */
    public static String V0(String receiver, String delimiter) {
        return StringsKt.substringAfter(receiver, delimiter, receiver);
    }

    /** substringAfterLast(receiver, delimiter) (missing delimiter gives the whole string). */
    public static String X0(String receiver, String delimiter) {
        return StringsKt.substringAfterLast(receiver, delimiter, receiver);
    }

    /** substringBefore(receiver, delimiter) (missing delimiter gives the whole string). */
    public static String Y0(String receiver, String delimiter) {
        return StringsKt.substringBefore(receiver, delimiter, receiver);
    }

    /** substringBeforeLast(receiver, delimiter) (missing delimiter gives the whole string). */
    public static String Z0(String receiver, String delimiter) {
        return StringsKt.substringBeforeLast(receiver, delimiter, receiver);
    }

    /** take(receiver, n), arguments in the decompiler's order. */
    public static String a1(int n, String receiver) {
        return StringsKt.take(receiver, n);
    }

    /** trim(receiver). */
    public static CharSequence b1(CharSequence receiver) {
        return StringsKt.trim(receiver);
    }
}
