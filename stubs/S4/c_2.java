package S4;

import okio.ByteString;

/**
 * Stand-in under the decompiler's name S4.c_2: R8 merged okio's ByteString.Companion here; n is
 * encodeUtf8 (as OkHttp's MultipartBody.Builder(boundary) calls it). Hands on to it.
 */
public final class c_2 {
    private c_2() {
    }

    /** ByteString.encodeUtf8(text). */
    public static ByteString n(String text) {
        return ByteString.encodeUtf8(text);
    }
}
