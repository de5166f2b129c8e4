package Q5;

import kotlin.collections.ArraysKt;

/** Stand-in under the decompiler's name: kotlin.collections.ArraysKt. Hands on to it. */
public final class k {
    private k() {
    }

    /** copyOfRange(array, fromIndex, toIndex), arguments in the decompiler's order. */
    public static byte[] Y(int fromIndex, int toIndex, byte[] array) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    /** fill(array, element, fromIndex, toIndex). */
    public static void a0(Object[] array, Object element, int fromIndex, int toIndex) {
        ArraysKt.fill(array, element, fromIndex, toIndex);
    }

    /**
     * fill(array, -0x7f7f7f7f7f7f7f80L) over the whole array: R8 dropped the constant argument of
     * its one caller (the metadata clear of the Compose scatter map, whose AllEmpty is that value).
     */
    public static void b0(long[] array) {
        ArraysKt.fill(array, -0x7f7f7f7f7f7f7f80L, 0, array.length);
    }

    /** fill(array, element) over the whole array (the call with its defaults). */
    public static void c0(Object[] array, Object element) {
        ArraysKt.fill(array, element, 0, array.length);
    }
}
