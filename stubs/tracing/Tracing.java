/**
 * Stand-in under a made-up readable name: androidx.tracing.Trace. Hands on to it.
 */
package tracing;

import androidx.tracing.Trace;

public final class Tracing {
    private Tracing() {
    }

    /** {@code Trace.isEnabled()}. */
    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
