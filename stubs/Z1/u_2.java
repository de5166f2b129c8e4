/**
 * Stand-in under the decompiler's name: androidx.work.Logger. Hands on to it: d() is Logger.get()
 * (seen through this wrapper), f(tag) is Logger.tagWithPrefix(tag), a(tag, message) is
 * debug(tag, message).
 */
package Z1;

import androidx.work.Logger;

public final class u_2 {
    public final Logger logger;

    private u_2(Logger logger) {
        this.logger = logger;
    }

    /** {@code Logger.get()}. */
    public static u_2 d() {
        return new u_2(Logger.get());
    }

    /** {@code Logger.tagWithPrefix(tag)}. */
    public static String f(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    /** {@code debug(tag, message)}. */
    public final void a(String tag, String message) {
        logger.debug(tag, message);
    }
}
