package w3;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.text.TextRangeKt;

import kotlin.ResultKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Stand-in under the decompiler's name for static helpers of several libraries that R8 merged into
 * one class. Each hands on to the real one: W is kotlin's ResultKt.throwOnFailure, k compose's
 * Offset(x, y) (packed), o compose's TextRange(start, end) (packed), y OkHttp's
 * RequestBody.create(content, contentType).
 */
public final class a_2 {
    private a_2() {
    }

    /** ResultKt.throwOnFailure(result). */
    public static void W(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Offset(x, y), packed. */
    public static long k(float x, float y) {
        return OffsetKt.Offset(x, y);
    }

    /** TextRange(start, end), packed. */
    public static long o(int start, int end) {
        return TextRangeKt.TextRange(start, end);
    }

    /** RequestBody.create(content, contentType). */
    public static RequestBody y(String content, MediaType contentType) {
        return RequestBody.Companion.create(content, contentType);
    }

    /**
     * The instant as the wall-clock time of timeZone, written with formatter: kotlinx-datetime's
     * toLocalDateTime(timeZone), then toJavaLocalDateTime(), formatted.
     */
    public static String Z(kotlinx.datetime.Instant instant, kotlinx.datetime.TimeZone timeZone, java.time.format.DateTimeFormatter formatter) {
        return formatter.format(kotlinx.datetime.ConvertersKt.toJavaLocalDateTime(kotlinx.datetime.TimeZoneKt.toLocalDateTime(instant, timeZone)));
    }
}
