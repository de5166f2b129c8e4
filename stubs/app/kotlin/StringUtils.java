package app.kotlin;

import java.util.List;

/**
 * Stand-in under a made-up name: kotlin.text.StringsKt, with its calls as the files make them
 * (defaults left out). Hands on to it.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** substringAfter(receiver, delimiter) (missing delimiter gives the whole string). */
    public static String substringAfter(String receiver, String delimiter) {
        return kotlin.text.StringsKt.substringAfter(receiver, delimiter, receiver);
    }

    /** substringBefore(receiver, delimiter) (missing delimiter gives the whole string). */
    public static String substringBefore(String receiver, String delimiter) {
        return kotlin.text.StringsKt.substringBefore(receiver, delimiter, receiver);
    }

    /**
     * split(receiver, delimiters, ignoreCase, limit) as called with defaults: mask bit 2 leaves
     * ignoreCase at false and bit 4 leaves limit at 0; neither is passed.
     */
    public static List<String> split(CharSequence receiver, String[] delimiters, int mask) {
        if ((mask & 6) != 6) {
            throw new IllegalArgumentException("ignoreCase and limit are not passed, so mask must leave them at their defaults: " + mask);
        }
        return kotlin.text.StringsKt.split(receiver, delimiters, false, 0);
    }

    /** trimIndent(receiver). */
    public static String trimIndent(String receiver) {
        return kotlin.text.StringsKt.trimIndent(receiver);
    }
}
