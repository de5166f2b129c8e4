package animation;

/**
 * Stand-in under a made-up readable name for an R8 outline (code R8 moved out of data-class
 * hashCode methods into a shared helper). There is no library behind it; the member does what the
 * outlined code did: one step of a data class's generated hashCode,
 * {@code (hash + value.hashCode()) * multiplier}.
 */
public final class HashMath {
    private HashMath() {
    }

    /** One hashCode step for an Int property (value first). */
    public static int addInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
