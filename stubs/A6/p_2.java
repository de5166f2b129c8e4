package A6;

import kotlinx.datetime.Instant;

/**
 * Stand-in under the decompiler's name for kotlinx.datetime.Instant.Companion. Hands on to it.
 */
public final class p_2 {
    private p_2() {
    }

    /** Instant.Companion.fromEpochMilliseconds. */
    public static Instant a(long epochMilliseconds) {
        return Instant.Companion.fromEpochMilliseconds(epochMilliseconds);
    }
}
