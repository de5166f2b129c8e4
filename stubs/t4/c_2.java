package t4;

/**
 * Stand-in under the decompiler's name t4.c_2: kotlin's LazyKt (R8 merged its lazy into this
 * class). Hands on to the real one: z is kotlin.LazyKt.lazy(initializer).
 */
public final class c_2 {
    private c_2() {
    }

    /** kotlin.LazyKt.lazy(initializer): synchronized, the initializer runs once. */
    public static kotlin.Lazy z(kotlin.jvm.functions.Function0 initializer) {
        return kotlin.LazyKt.lazy(initializer);
    }
}
