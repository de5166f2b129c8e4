package d6;

/**
 * Stand-in under the decompiler's name: kotlin.jvm.functions.Function0, whose invoke R8 renamed to b.
 * Extends the real interface; invoke hands on to b, so an implementation is a real Function0.
 */
public interface a_2 extends kotlin.jvm.functions.Function0 {
    Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
