package P5;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in under the decompiler's name: kotlin.UnsafeLazyImpl (not public in the library), whose callers
 * set the initializer b and the value slot e after construction. A real kotlin.Lazy that hands on
 * to the one LazyKt.lazy(LazyThreadSafetyMode.NONE, b) builds on first use.
 */
public final class B_2 implements Lazy {
    /** The initializer. */
    public Function0 b;
    /** The value slot as the callers see it; they set it to x_2.a (not initialized). */
    public Object e;
    private volatile Lazy lazy;

    private Lazy lazy() {
        Lazy current = lazy;
        if (current == null) {
            synchronized (this) {
                current = lazy;
                if (current == null) {
                    current = LazyKt.lazy(LazyThreadSafetyMode.NONE, b);
                    lazy = current;
                }
            }
        }
        return current;
    }

    @Override
    public Object getValue() {
        return lazy().getValue();
    }

    @Override
    public boolean isInitialized() {
        Lazy current = lazy;
        return current != null && current.isInitialized();
    }

    @Override
    public String toString() {
        return lazy().toString();
    }
}
