package httputil;

/** Stand-in under the made-up name httputil.HttpUtil for okhttp3.internal.Util's constants. */
public final class HttpUtil {
    private HttpUtil() {}

    /** Util.okHttpName, the client name OkHttp puts in its thread names. */
    public static final String clientName = okhttp3.internal.Util.okHttpName;
}
