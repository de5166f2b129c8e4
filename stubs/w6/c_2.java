package w6;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Stand-in under the decompiler's name w6.c_2: kotlinx.coroutines.scheduling.DefaultIoScheduler,
 * the object behind Dispatchers.IO (an internal Kotlin object, so it can be neither named from
 * Kotlin nor extended). An adapter: a CoroutineDispatcher that wraps the real Dispatchers.IO and
 * hands every dispatch on to it. p6.I_2.b holds the one instance.
 */
public class c_2 extends CoroutineDispatcher {
    private final CoroutineDispatcher real;

    /** Wraps the real Dispatchers.IO. */
    public c_2() {
        this.real = Dispatchers.getIO();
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
