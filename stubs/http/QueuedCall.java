package http;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.internal.connection.RealCall;

/**
 * Stand-in under the made-up name http.QueuedCall for okhttp3.internal.connection.RealCall.AsyncCall
 * (a queued asynchronous call of OkHttp's Dispatcher). Wraps the real AsyncCall: hostCallCount is
 * its callsPerHost counter, call its RealCall, and running it runs the real call.
 */
public final class QueuedCall implements Runnable {
    private final RealCall.AsyncCall real;
    public final AtomicInteger hostCallCount;
    public final RealCall call;

    public QueuedCall(RealCall.AsyncCall real) {
        this.real = real;
        this.hostCallCount = real.getCallsPerHost();
        this.call = real.getCall();
    }

    @Override
    public void run() {
        real.run();
    }
}
