/**
 * Stand-in under the decompiler's name: net.openid.appauth.internal.Logger. Hands on to it:
 * a(...) is Logger.debug, b() is Logger.getInstance() (seen through this wrapper), c(...) is
 * log(level, throwable, message, args).
 */
package S6;

import net.openid.appauth.internal.Logger;

public final class a_2 {
    public final Logger logger;

    private a_2(Logger logger) {
        this.logger = logger;
    }

    /** {@code Logger.debug(message, args)}. */
    public static void a(String message, Object... args) {
        Logger.debug(message, args);
    }

    /** {@code Logger.getInstance()}. */
    public static a_2 b() {
        return new a_2(Logger.getInstance());
    }

    /** {@code log(level, throwable, message, args)}. */
    public void c(int level, Throwable throwable, String message, Object... args) {
        logger.log(level, throwable, message, args);
    }
}
