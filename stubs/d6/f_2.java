package d6;

/**
 * Stand-in under the decompiler's name: kotlin.jvm.functions.Function3, whose invoke R8 renamed to f.
 * Extends the real interface; invoke hands on to f, so an implementation is a real Function3.
 */
public interface f_2 extends kotlin.jvm.functions.Function3 {
    Object f(Object p1, Object p2, Object p3);

    @Override
    default Object invoke(Object p1, Object p2, Object p3) {
        return f(p1, p2, p3);
    }
}
