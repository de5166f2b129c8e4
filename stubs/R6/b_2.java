/**
 * Stand-in under the decompiler's name: net.openid.appauth.SystemClock (package-private in
 * AppAuth). a is its INSTANCE, read from the library. AppAuth's token request (see P6.i_2) uses
 * this clock itself.
 */
package R6;

import java.lang.reflect.Field;

public final class b_2 {
    /** {@code SystemClock.INSTANCE}. */
    public static final Object a = instance();

    private b_2() {
    }

    private static Object instance() {
        try {
            Field field = Class.forName("net.openid.appauth.SystemClock").getDeclaredField("INSTANCE");
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("AppAuth's SystemClock.INSTANCE", e);
        }
    }
}
