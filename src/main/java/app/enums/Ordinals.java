package app.enums;

/**
 * Ordinals of enums that R8 unboxed to ints: an unboxed value is the constant's ordinal plus one
 * (0 stands for null).
 */
public final class Ordinals {
    private Ordinals() {
    }

    /** The ordinal of the constant unboxed as {@code value}. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
