/**
 * Stand-in under a made-up readable name: the completer of an androidx.concurrent
 * CallbackToFutureAdapter future, which WorkManager's launchOperation completes
 * (androidx.concurrent.futures.CallbackToFutureAdapter.Completer). Hands on to it; the real
 * Completer is final, so this holds one.
 */
package future;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SettableResult<V> {
    public final CallbackToFutureAdapter.Completer<V> completer;

    public SettableResult(CallbackToFutureAdapter.Completer<V> completer) {
        this.completer = completer;
    }

    /** {@code completer.set(value)}. */
    public boolean set(V value) {
        return completer.set(value);
    }

    /** {@code completer.setException(t)}. */
    public boolean setException(Throwable t) {
        return completer.setException(t);
    }
}
