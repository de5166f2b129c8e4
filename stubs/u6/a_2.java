package u6;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

/**
 * Stand-in under the decompiler's name u6.a_2: kotlinx.coroutines.internal.DispatchedContinuationKt.
 * Hands on to it.
 */
public final class a_2 {
    private a_2() {
    }

    /** DispatchedContinuationKt.resumeCancellableWith(continuation, result). */
    public static void g(Continuation continuation, Object result) {
        DispatchedContinuationKt.resumeCancellableWith(continuation, result);
    }
}
