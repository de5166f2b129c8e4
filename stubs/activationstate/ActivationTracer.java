package activationstate;

import androidx.work.Tracer;

/**
 * Stand-in under a made-up readable name: androidx.work.Tracer, the tracer WorkManager's
 * launchOperation traces an operation with. Holds the real one.
 */
public final class ActivationTracer {
    public final Tracer tracer;

    public ActivationTracer(Tracer tracer) {
        this.tracer = tracer;
    }
}
