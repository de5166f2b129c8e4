package scope;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Stand-in under the made-up name scope.DiagnosticsProvider for kotlinx.coroutines.Dispatchers,
 * whose IO dispatcher the files read as INSTANCE (the object DefaultIoScheduler.INSTANCE behind
 * Dispatchers.IO). Holds the real Dispatchers.IO.
 */
public final class DiagnosticsProvider {
    private DiagnosticsProvider() {
    }

    /** Dispatchers.IO. */
    public static final CoroutineDispatcher INSTANCE = Dispatchers.getIO();
}
