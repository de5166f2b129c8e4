package r7;

import okhttp3.MediaType;

/**
 * Stand-in under the decompiler's name r7.j_2, a class into which R8 merged static helpers of
 * several libraries. Each member names the real one it hands on to. (Members used by UI and
 * resource files, F, O, e0, f0, are added by their owners.)
 */
public final class j_2 {
    private j_2() {}

    /** OkHttp's String.toMediaType() (MediaType.get). */
    public static MediaType n0(String mediaType) {
        return MediaType.get(mediaType);
    }

    /** OkHttp's String.toMediaType() (MediaType.get). */
    public static MediaType b0(String mediaType) {
        return MediaType.get(mediaType);
    }
}
