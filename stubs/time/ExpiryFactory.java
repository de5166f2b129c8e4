package time;

import kotlinx.datetime.Instant;

/**
 * Stand-in under a decompiler's name for kotlinx.datetime.Instant.Companion. Hands on to it.
 */
public final class ExpiryFactory {
    private ExpiryFactory() {
    }

    /** Instant.Companion.fromEpochMilliseconds. */
    public static Instant fromMillis(long epochMilliseconds) {
        return Instant.Companion.fromEpochMilliseconds(epochMilliseconds);
    }
}
