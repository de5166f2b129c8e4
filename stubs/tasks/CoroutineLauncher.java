package tasks;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Stand-in under the made-up name tasks.CoroutineLauncher for kotlinx.coroutines.launch. Hands on
 * to it.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /**
     * CoroutineScope.launch(context, start, block) with Kotlin's default-argument mask: bit 1 takes
     * the default context, bit 2 the default start; start is CoroutineStart's ordinal (R8 unboxed
     * the enum).
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        CoroutineContext launchContext = (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart startMode = (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, launchContext, startMode, block);
    }
}
