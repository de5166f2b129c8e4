package A;

/**
 * Stand-in under the decompiler's name for R8 outlines (code that R8 moved out of data-class
 * hashCode methods and string templates into shared helpers). There is no library behind them;
 * each does what the outlined code did.
 */
public final class V_2 {
    private V_2() {
    }

    /** One step of a data-class hashCode: (hash + value.hashCode()) * multiplier. */
    public static int d(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** String template prefix + number + suffix. */
    public static String g(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /** String template prefix + text + suffix. */
    public static String i(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }
}
