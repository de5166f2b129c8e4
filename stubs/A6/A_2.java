package A6;

import java.time.ZoneId;
import kotlinx.datetime.ConvertersKt;
import kotlinx.datetime.TimeZone;

/**
 * Stand-in under the decompiler's name for kotlinx.datetime.TimeZone.Companion. Hands on to the
 * library.
 */
public final class A_2 {
    private A_2() {
    }

    /** The kotlinx-datetime TimeZone of a java.time ZoneId (ConvertersKt.toKotlinTimeZone). */
    public static TimeZone b(ZoneId zoneId) {
        return ConvertersKt.toKotlinTimeZone(zoneId);
    }
}
