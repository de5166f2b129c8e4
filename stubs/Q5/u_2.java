package Q5;

/** Stand-in under the decompiler's name: kotlin.collections.EmptyList. Its b is the real instance. */
public final class u_2 {
    public static final java.util.List b = kotlin.collections.EmptyList.INSTANCE;

    private u_2() {
    }
}
