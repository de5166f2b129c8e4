/*
 * Gives one WebSocket its own coroutine scope. Its context joins the DiagnosticsProvider
 * dispatcher with a job made for this instance, so cancelling job cancels every coroutine started
 * in this scope.
 */
package app.tunnel;

import org.asynchttpclient.ws.WebSocket;



import scope.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import scope.DiagnosticsProvider;
import kotlinx.coroutines.Job;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SocketScope implements CoroutineScope {
    public final Job job;
    public final long timeoutMillis;
    public final WebSocket socket;

    public SocketScope(WebSocket webSocket) {
        this.socket = webSocket;
        this.job = CoroutineLauncher.createJob();
        // Set to 50000 ms, that is 50 seconds.
        this.timeoutMillis = 50000L;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        CoroutineDispatcher dispatcher = DiagnosticsProvider.INSTANCE;
        // Dereferences the dispatcher, so a null INSTANCE fails here with NullPointerException
        // before plus is reached.
        dispatcher.getClass();
        return dispatcher.plus(this.job);
    }
}
