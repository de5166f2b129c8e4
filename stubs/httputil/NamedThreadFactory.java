package httputil;

import java.util.concurrent.ThreadFactory;

/**
 * Stand-in under the made-up name httputil.NamedThreadFactory for the ThreadFactory of
 * okhttp3.internal.Util.threadFactory(name, daemon). Hands on to it.
 */
public final class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory real;

    public NamedThreadFactory(String name, boolean daemon) {
        this.real = okhttp3.internal.Util.threadFactory(name, daemon);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return real.newThread(runnable);
    }
}
