/*
 * Gathers small helpers behind several interfaces. decodeJwt parses the middle, Base64url-encoded
 * part of a dotted token as JSON, and randomId returns a random UUID string. The interface methods
 * either return fixed values, pick one of the responses passed in, or rethrow a failure unchecked.
 * timestampMillis reads the wall clock.
 */
package app.vpn;

import java.util.Base64;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import net.TcpHeader;
import net.PacketFilter;

import app.kotlin.StringUtils;
import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

import animation.TimedAnimationSpec;
import animation.ResponseSource;

import app.continuation.CheckedFailure;
import app.continuation.ThrowingCallback;

import logging.LogSink;
import logging.LogTags;

public final class TokenHelper implements Clock, PacketFilter, ThrowingCallback, TimedAnimationSpec {
    public static TokenHelper INSTANCE;

    /**
     * Only the second dot-separated segment is decoded: "h.p.s" yields p. A token without a dot
     * makes get(1) throw, and a segment that is not valid Base64url makes decode throw
     * IllegalArgumentException.
     */
    public static JSONObject decodeJwt(String jwt) throws JSONException {
        LogSink tag = LogTags.tag;
        tag.log("decode(jwt: <redacted>)");
        List<String> list = StringUtils.split(jwt, new String[]{"."}, 6);
        Base64.Decoder urlDecoder = Base64.getUrlDecoder();
        byte[] decode = urlDecoder.decode((String) list.get(1));
        Intrinsics.checkNotNullExpressionValue(decode, "decode(...)");
        String payload = new String(decode, Charsets.UTF_8);
        tag.log("payload: <redacted>");
        return new JSONObject(payload);

    }

    public static String randomId() {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        return uuid;
    }

    @Override
    public void onResult(TcpHeader tcpHeader, boolean value) {
    }

    /**
     * Rethrows the failure unchecked, so the declared Object return value is never produced.
     */
    @Override
    public Object throwUnchecked(CheckedFailure checkedFailure) {
        throw sneakyThrow(checkedFailure);
    }

    /**
     * The bound evaluates to 0, so a time of -5 returns the first response and a time of 0 or more
     * returns the second; the third is ignored.
     */
    @Override
    public ResponseSource select(long time, ResponseSource networkResponse, ResponseSource networkResponse2, ResponseSource networkResponse3) {
        if (time < 0 * 1000000L) {
            return networkResponse;
        }
        return networkResponse2;
    }

    @Override
    public int getDelayMillis() {
        return 0;
    }

    /**
     * Wall-clock time, which can jump if the device clock is changed.
     */
    @Override
    public long timestampMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public boolean isEnabled(TcpHeader tcpHeader) {
        return false;
    }

    @Override
    public int getDurationMillis() {
        return 0;
    }

    /**
     * Returns the third response regardless of time.
     */
    @Override
    public ResponseSource fallback(long time, ResponseSource networkResponse, ResponseSource networkResponse2, ResponseSource networkResponse3) {
        return networkResponse3;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
