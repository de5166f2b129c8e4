package j1;

/**
 * Stand-in under the decompiler's name j1.e_2: the Callable that androidx.core's provider
 * RequestExecutor runs off the main thread (DnsUdpWorker mode 2 is R8's merged copy of its
 * ReplyRunnable). A java.util.concurrent.Callable.
 */
public interface e_2<T> extends java.util.concurrent.Callable<T> {
}
