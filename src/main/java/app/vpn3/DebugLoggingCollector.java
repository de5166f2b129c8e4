/*
 * Flow collector that stores each emitted Boolean in the global Helpers.debugEnabled flag and logs
 * the new value; one shared INSTANCE is provided.
 */
package app.vpn3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import logging.LogTags;
import support.Helpers;

public final class DebugLoggingCollector implements FlowCollector {
    public static final DebugLoggingCollector INSTANCE = new DebugLoggingCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        boolean enabled = Helpers.debugEnabled = (Boolean) value;
        LogTags.log.info("DEBUG_LOGGING: " + enabled);
        // Returning Unit rather than a suspension marker tells the flow that the emission finished
        // at once.
        return Unit.INSTANCE;
    }
}
