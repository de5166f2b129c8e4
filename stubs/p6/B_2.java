package p6;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * Stand-in under the decompiler's name p6.B_2: the kotlinx.coroutines top-level functions that R8
 * merged into one class (Builders, CoroutineScope, Job, Supervisor). Each member hands on to the
 * real function named beside it.
 */
public final class B_2 {
    private B_2() {
    }

    /** kotlinx.coroutines.CoroutineScope(context). */
    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** kotlinx.coroutines.Job() (no parent). */
    public static CompletableJob b() {
        return JobKt.Job((Job) null);
    }

    /** kotlinx.coroutines.MainScope(). */
    public static CoroutineScope c() {
        return CoroutineScopeKt.MainScope();
    }

    /** kotlinx.coroutines.SupervisorJob() (no parent). */
    public static CompletableJob d() {
        return SupervisorKt.SupervisorJob((Job) null);
    }

    /** CoroutineContext.cancel(cause): cancels the Job of the context. */
    public static void e(CoroutineContext context, CancellationException cause) {
        JobKt.cancel(context, cause);
    }

    /** kotlinx.coroutines.coroutineScope(block). */
    public static Object g(Function2 block, Continuation continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }

    /**
     * CoroutineScope.launch(context, start, block) with Kotlin's default-argument mask: bit 1 takes
     * the default context, bit 2 the default start; start is CoroutineStart's ordinal (R8 unboxed
     * the enum).
     */
    public static Job v(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        CoroutineContext launchContext = (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart startMode = (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, launchContext, startMode, block);
    }

    /** kotlinx.coroutines.withContext(context, block). */
    public static Object D(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }
}
