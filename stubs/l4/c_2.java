package l4;

/**
 * Stand-in under the decompiler's name l4.c_2: androidx.datastore.core.handlers.NoOpCorruptionHandler
 * (the no-argument class the component hands in beside its DataStore). Hands on to it.
 */
public final class c_2 implements androidx.datastore.core.CorruptionHandler<Object> {
    private final androidx.datastore.core.CorruptionHandler<Object> real = new androidx.datastore.core.handlers.NoOpCorruptionHandler<>();

    @Override
    public Object handleCorruption(androidx.datastore.core.CorruptionException ex, kotlin.coroutines.Continuation<? super Object> completion) {
        return real.handleCorruption(ex, completion);
    }
}
