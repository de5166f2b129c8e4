package app.coroutines;

/**
 * Stand-in under the made-up name app.coroutines.DiagnosticsProvider for kotlinx.coroutines.Dispatchers
 * as the first commit's view-model graph reads it: io is Dispatchers.IO (an app.dispatch.IoDispatcher,
 * which is also the w6.c_2 that the decompiled constructors take) and defaultDispatcher is
 * Dispatchers.Default. Each hands every dispatch on to the real dispatcher.
 */
public final class DiagnosticsProvider {
    private DiagnosticsProvider() {
    }

    /** Dispatchers.IO. */
    public static final app.dispatch.IoDispatcher io = new app.dispatch.IoDispatcher();

    /** Dispatchers.Default. */
    public static final app.dispatch.DefaultDispatcher defaultDispatcher = new app.dispatch.DefaultDispatcher();
}
