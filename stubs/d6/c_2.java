package d6;

/**
 * Stand-in under the decompiler's name: kotlin.jvm.functions.Function1, whose invoke R8 renamed to k.
 * Extends the real interface; invoke hands on to k, so an implementation is a real Function1.
 */
public interface c_2 extends kotlin.jvm.functions.Function1 {
    Object k(Object p1);

    @Override
    default Object invoke(Object p1) {
        return k(p1);
    }
}
