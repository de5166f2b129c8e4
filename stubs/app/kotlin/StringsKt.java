package app.kotlin;

/**
 * Stand-in under a made-up name: kotlin.text.StringsKt, with substringAfter / substringBefore
 * called without their missingDelimiterValue (the default: the string itself). Hands on to it.
 */
public final class StringsKt {
    private StringsKt() {
    }

    public static boolean contains(CharSequence receiver, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(receiver, other, ignoreCase);
    }

    public static String substringAfter(String receiver, String delimiter) {
        return kotlin.text.StringsKt.substringAfter(receiver, delimiter, receiver);
    }

    public static String substringBefore(String receiver, String delimiter) {
        return kotlin.text.StringsKt.substringBefore(receiver, delimiter, receiver);
    }

    public static CharSequence trim(CharSequence receiver) {
        return kotlin.text.StringsKt.trim(receiver);
    }
}
