package common;

import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in under the made-up name common.ContextUtils for Kotlin's CoroutineContext.plus operator
 * as Java callers reach it. Hands on to it.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** first + second (CoroutineContext.plus). */
    public static CoroutineContext plus(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
