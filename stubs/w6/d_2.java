package w6;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Stand-in under the decompiler's name w6.d_2: kotlinx.coroutines.scheduling.DefaultScheduler,
 * the object behind Dispatchers.Default (an internal Kotlin object, so it can be neither named from
 * Kotlin nor extended). An adapter: a CoroutineDispatcher that wraps the real Dispatchers.Default and
 * hands every dispatch on to it. p6.I_2.a holds the one instance.
 */
public final class d_2 extends CoroutineDispatcher {
    private final CoroutineDispatcher real;

    /** Wraps the real Dispatchers.Default. */
    public d_2() {
        this.real = Dispatchers.getDefault();
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return real.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        real.dispatch(context, block);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        real.dispatchYield(context, block);
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        return real.limitedParallelism(parallelism, name);
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
