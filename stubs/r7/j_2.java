package r7;

import okhttp3.MediaType;

/**
 * Stand-in under the decompiler's name r7.j_2, a class into which R8 merged static helpers of
 * several libraries. Each member names the real one it hands on to. (Members used by UI and
 * resource files, F, O, are added by their owners.)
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

    /** appcompat's AppCompatResources.getColorStateList(context, resId). */
    public static android.content.res.ColorStateList e0(android.content.Context context, int resId) {
        return androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resId);
    }

    /** appcompat's AppCompatResources.getDrawable(context, resId). */
    public static android.graphics.drawable.Drawable f0(android.content.Context context, int resId) {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
    }
}
