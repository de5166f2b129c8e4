package util;

/**
 * Stand-in under a made-up readable name for an R8 outline (code R8 moved out of data-class hashCode/toString methods and string templates into a shared helper). There is no library behind it; each member does what the outlined code did.
 * The hash outlines are one step of a data class's generated hashCode:
 * {@code (hash + value.hashCode()) * multiplier} (a null value adding 0).
 */
public final class Hashes {
    private Hashes() {
    }

    /** One hashCode step for a Boolean property. */
    public static int hashStep(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
