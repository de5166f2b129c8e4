package hashing;

/**
 * Stand-in under the decompiler's name hashing.HashCombiner: R8's outlined step of a Kotlin data
 * class's generated hashCode for a Boolean property ({@code (result + value.hashCode()) * 31}, the
 * caller passing 31). It is compiler-generated code, not a library class, so it is written out.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
