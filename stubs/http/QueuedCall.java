package http;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.internal.connection.RealCall;

/**
 * Stand-in under the made-up name http.QueuedCall for okhttp3.internal.connection.RealCall.AsyncCall
 * (a queued asynchronous call of OkHttp's Dispatcher). Wraps the real AsyncCall: hostCallCount is
 * its callsPerHost counter, call its RealCall, callback its responseCallback (private, reached by
 * reflection; onFailure(e) is responseCallback.onFailure(call, e)), and running it runs the real
 * call. The static helpers reach OkHttp's internal members (noMoreExchanges, Dispatcher.finished)
 * for the Kotlin extensions in OkHttpInternals.kt.
 */
public final class QueuedCall implements Runnable {
    private final RealCall.AsyncCall real;
    public final AtomicInteger hostCallCount;
    public final RealCall call;
    public final FailureCallback callback;

    public QueuedCall(RealCall.AsyncCall real) {
        this.real = real;
        this.hostCallCount = real.getCallsPerHost();
        this.call = real.getCall();
        this.callback = new FailureCallback(this);
    }

    @Override
    public void run() {
        real.run();
    }

    /** The real AsyncCall. */
    public RealCall.AsyncCall asyncCall() {
        return real;
    }

    /** call.noMoreExchanges(e) (internal to OkHttp). */
    public static IOException noMoreExchanges(RealCall call, IOException e) {
        return call.noMoreExchanges$okhttp(e);
    }

    /** dispatcher.finished(asyncCall) (internal to OkHttp). */
    public static void finished(Dispatcher dispatcher, QueuedCall call) {
        dispatcher.finished$okhttp(call.real);
    }

    /** The AsyncCall's responseCallback, as the queued call reports to it. */
    public static final class FailureCallback {
        private final QueuedCall owner;

        FailureCallback(QueuedCall owner) {
            this.owner = owner;
        }

        /** responseCallback.onFailure(call, e). */
        public void onFailure(IOException e) {
            responseCallback(owner.real).onFailure(owner.call, e);
        }

        private static Callback responseCallback(RealCall.AsyncCall asyncCall) {
            try {
                Field field = RealCall.AsyncCall.class.getDeclaredField("responseCallback");
                field.setAccessible(true);
                return (Callback) field.get(asyncCall);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
