package support;

/**
 * The process-wide debug-logging switch: the policy's debugLogging setting, as
 * DebugLoggingCollector receives it; read by the *IfEnabled and debug* logging calls of
 * AppUtilsKt.
 */
public final class Helpers {
    public static volatile boolean debugEnabled;

    private Helpers() {
    }
}
