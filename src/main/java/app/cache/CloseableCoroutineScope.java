package app.cache;

import U5.h;

import e6.j_2;

import p6.A_2;
import p6.B_2;

/**
 * Exposes the context given at construction through j(), and passes that same context to B_2.e on
 * close.
 */
public final class CloseableCoroutineScope implements AutoCloseable, A_2 {
    public final h coroutineContext;

    public CloseableCoroutineScope(h coroutineContext) {
        j_2.f(coroutineContext, "coroutineContext");
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final void close() {
        B_2.e(this.coroutineContext, null);
    }

    @Override
    public final h j() {
        return this.coroutineContext;
    }
}
