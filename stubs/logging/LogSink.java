package logging;

import timber.log.Timber;

/**
 * Stand-in under the made-up name logging.LogSink for timber.log.Timber.Forest, the logger the
 * decompiled files pass around (also reached as y7.d_2.a and logging.LogTags.*). Each member
 * hands on to the same Timber.Forest call, so every planted tree receives the line: the
 * readable names map to Timber's levels (debug = d, info and log = i, warn = w, error and
 * exception and logError = e); d and e are R8's names of Timber's w and e.
 */
public class LogSink extends tags.LogTag {

    /** The same Timber.Forest under the static name LogSink.main. */
    public static final LogSink main = new LogSink();

    public LogSink() {
    }

    /** Timber.Forest.i(message, args). */
    public void log(String message, Object... args) {
        Timber.Forest.i(message, args);
    }

    /** Timber.Forest.e(t, message, args). */
    public void log(String message, Throwable t, Object... args) {
        Timber.Forest.e(t, message, args);
    }

    /** Timber.Forest.d(message, args). */
    public void debug(String message, Object... args) {
        Timber.Forest.d(message, args);
    }

    /** Timber.Forest.i(message, args). */
    public void info(String message, Object... args) {
        Timber.Forest.i(message, args);
    }

    /** Timber.Forest.w(message, args). */
    public void warn(String message, Object... args) {
        Timber.Forest.w(message, args);
    }

    /** Timber.Forest.e(message, args). */
    public void error(String message, Object... args) {
        Timber.Forest.e(message, args);
    }

    /** Timber.Forest.e(t, message, args). */
    public void error(String message, Throwable t, Object... args) {
        Timber.Forest.e(t, message, args);
    }

    /** Timber.Forest.w(message, args) (the transparent proxy's buffer-overflow notice). */
    public void alert(String message, Object... args) {
        Timber.Forest.w(message, args);
    }

    /** Timber.Forest.e(t). */
    public void error(Throwable t) {
        Timber.Forest.e(t);
    }

    /** Timber.Forest.e(t). */
    public void exception(Throwable t) {
        Timber.Forest.e(t);
    }

    /** Timber.Forest.e(t, message). */
    public void logError(String message, Throwable t) {
        Timber.Forest.e(t, message);
    }

    /** Timber.Forest.e(t, message). */
    public void logError(Throwable t, String message) {
        Timber.Forest.e(t, message);
    }

    /**
     * Timber.Forest.w(message, args). Reading: R8 named Timber.Tree's (String, Object...) methods
     * in declaration order, v = a, d = b, i = c, w = d, e = e (b and e match their uses: b logs
     * the debug lines, e the errors).
     */
    public void d(String message, Object... args) {
        Timber.Forest.w(message, args);
    }

    /** Timber.Forest.e(message, args). */
    public void e(String message, Object... args) {
        Timber.Forest.e(message, args);
    }
}
