package functions;

/**
 * Stand-in under a made-up name: kotlin.jvm.functions.Function0, with invoke named produce.
 * Extends the real interface; invoke hands on to produce, so an implementation is a real Function0.
 */
public interface Producer extends kotlin.jvm.functions.Function0 {
    Object produce();

    @Override
    default Object invoke() {
        return produce();
    }
}
