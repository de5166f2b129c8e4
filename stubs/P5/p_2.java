package P5;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in under the decompiler's name: kotlin.SynchronizedLazyImpl (private in the library), the
 * value of lazy(initializer). A real kotlin.Lazy that hands on to the one LazyKt.lazy builds.
 */
public final class p_2 implements Lazy {
    private final Lazy lazy;

    public p_2(Function0 initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
