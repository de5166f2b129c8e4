package cookies;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Stand-in for the lambda of async-http-client's org.asynchttpclient.cookie.ThreadSafeCookieStore
 * that R8 merged into app.tunnel.ConsumerAdapter (kind 1): removeExpired's per-domain step,
 * {@code removed[0] |= cookies.entrySet().removeIf(expired)}. The expiry test is the library's own
 * private predicate (lambda$removeExpired$11), reached by reflection.
 */
public final class ThreadSafeCookieStore {
    private static final Method EXPIRED;

    static {
        try {
            EXPIRED = org.asynchttpclient.cookie.ThreadSafeCookieStore.class.getDeclaredMethod("lambda$removeExpired$11", Map.Entry.class);
            EXPIRED.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private ThreadSafeCookieStore() {
    }

    public static void j(boolean[] removed, Map cookies) {
        removed[0] |= ((Map<Object, Object>) cookies).entrySet().removeIf(ThreadSafeCookieStore::expired);
    }

    private static boolean expired(Map.Entry entry) {
        try {
            return (Boolean) EXPIRED.invoke(null, entry);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
