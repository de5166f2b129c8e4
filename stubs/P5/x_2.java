package P5;

/** Stand-in under the decompiler's name: kotlin.UNINITIALIZED_VALUE. Its a is the real instance. */
public final class x_2 {
    public static final Object a = kotlin.UNINITIALIZED_VALUE.INSTANCE;

    private x_2() {
    }
}
