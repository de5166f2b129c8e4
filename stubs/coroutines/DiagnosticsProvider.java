package coroutines;

import dispatchers.IoDispatcher;

/**
 * Stand-in under the made-up name coroutines.DiagnosticsProvider for kotlinx.coroutines.Dispatchers,
 * whose IO dispatcher the files read as the static field instance. It holds an adapter
 * (dispatchers.IoDispatcher) that hands every dispatch on to the real Dispatchers.IO.
 */
public final class DiagnosticsProvider {
    private DiagnosticsProvider() {
    }

    /** Dispatchers.IO. */
    public static final IoDispatcher instance = new IoDispatcher();
}
