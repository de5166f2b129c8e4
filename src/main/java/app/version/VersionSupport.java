package app.version;

/**
 * The guard that AppComponent runs before every read of Build.VERSION.RELEASE: the release string
 * must be there (as its settingsDataSource() checks Build.VERSION.INCREMENTAL).
 */
public final class VersionSupport {
    private VersionSupport() {
    }

    public static void ensureSupported() {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(android.os.Build.VERSION.RELEASE, "RELEASE");
    }
}
