package u;

/**
 * Stand-in under the decompiler's name u.J_2: R8's outline class for the step of a Kotlin data
 * class's generated hashCode() that adds a Boolean field and multiplies, as the files call it:
 * {@code (hash + Boolean.hashCode(value)) * multiplier}. It runs the same calls as the code it
 * was outlined from.
 */
public final class J_2 {
    private J_2() {
    }

    /** {@code (hash + Boolean.hashCode(value)) * multiplier}. */
    public static int a(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
