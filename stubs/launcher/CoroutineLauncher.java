package launcher;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * Stand-in under the made-up name launcher.CoroutineLauncher for kotlinx.coroutines top-level
 * functions (launch, CoroutineScope.isActive, CoroutineScope.cancel, CoroutineScope(context),
 * SupervisorJob). Hands on to them.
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

    /** CoroutineScope.isActive. */
    public static boolean isActive(CoroutineScope scope) {
        return CoroutineScopeKt.isActive(scope);
    }

    /** CoroutineScope.cancel(cause). */
    public static void cancel(CoroutineScope scope, CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }

    /** kotlinx.coroutines.CoroutineScope(context). */
    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** kotlinx.coroutines.SupervisorJob() (no parent). */
    public static CompletableJob newSupervisorJob() {
        return SupervisorKt.SupervisorJob((Job) null);
    }
}
