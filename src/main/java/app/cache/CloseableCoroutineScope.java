/*
 * Wraps a given CoroutineContext as a CoroutineScope that also implements AutoCloseable, so it can
 * be used in try-with-resources. getCoroutineContext returns the stored context.
 */
package app.cache;

import kotlin.coroutines.CoroutineContext;

import e6.j_2;

import kotlinx.coroutines.CoroutineScope;
import p6.B_2;

public final class CloseableCoroutineScope implements AutoCloseable, CoroutineScope {
    public final CoroutineContext coroutineContext;

    public CloseableCoroutineScope(CoroutineContext coroutineContext) {
        j_2.f(coroutineContext, "coroutineContext");
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final void close() {
        // close passes the stored context and a null second argument to B_2.e. The field is final,
        // so getCoroutineContext still returns the same context afterwards.
        B_2.e(this.coroutineContext, null);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }
}
