package collections;

import kotlin.collections.ArraysKt;

/** Stand-in under a made-up name: kotlin.collections.ArraysKt. Hands on to it. */
public final class ByteArrays {
    private ByteArrays() {
    }

    /** copyOfRange(array, fromIndex, toIndex), arguments in the decompiler's order. */
    public static byte[] slice(int fromIndex, int toIndex, byte[] array) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }
}
