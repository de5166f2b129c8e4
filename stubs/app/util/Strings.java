package app.util;

/**
 * Stand-in under a made-up readable name for an R8 outline (code R8 moved out of data-class hashCode/toString methods and string templates into a shared helper). There is no library behind it; each member does what the outlined code did.
 * The hash outlines are one step of a data class's generated hashCode:
 * {@code (hash + value.hashCode()) * multiplier} (a null value adding 0).
 */
public final class Strings {
    private Strings() {
    }

    /** One hashCode step for a String property. */
    public static int combineHash(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
    /** {@code new StringBuilder(start)} (SettingsStore's log line starts with it). */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
