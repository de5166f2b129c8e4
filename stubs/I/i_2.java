package I;

/**
 * Stand-in under the decompiler's name I.i_2, an R8 outline of an API 33 call: b() is
 * android.content.pm.PackageManager.PackageInfoFlags.of(128) (GET_META_DATA), the flags object
 * that the component's package-info binding (44) reads its PackageInfo with from API 33 on, the
 * same flag as the int overload beside it. Hands on to the real API.
 */
public final class i_2 {
    private i_2() {
    }

    public static android.content.pm.PackageManager.PackageInfoFlags b() {
        return android.content.pm.PackageManager.PackageInfoFlags.of(128L);
    }
}
