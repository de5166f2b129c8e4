package d6;

/**
 * Stand-in under the decompiler's name: kotlin.jvm.functions.Function2, whose invoke R8 renamed to j.
 * Extends the real interface; invoke hands on to j, so an implementation is a real Function2.
 */
public interface e_2 extends kotlin.jvm.functions.Function2 {
    Object j(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return j(p1, p2);
    }
}
