package t0;

/**
 * Stand-in under the decompiler's name t0.c_2, a class into which R8 merged static helpers of
 * several libraries. Each member names the real one it hands on to. (Members used by UI,
 * serialization and WorkManager files are added by their owners.)
 */
public final class c_2 {
    private c_2() {}

    /** dagger.internal.Preconditions.checkNotNullFromProvides. */
    public static <T> T A(T instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance);
    }

    /** okhttp3.MultipartBody's StringBuilder.appendQuotedString(key) (quotes a form-data name). */
    public static void q(StringBuilder builder, String key) {
        okhttp3.MultipartBody.Companion.appendQuotedString$okhttp(builder, key);
    }

    /**
     * androidx.compose.ui.unit.IntOffsetKt.round(Offset): the packed Offset rounded to a packed
     * IntOffset. The JVM name carries the value-class suffix, which Java source cannot name.
     */
    public static long h0(long offset) {
        try {
            return (Long) Class.forName("androidx.compose.ui.unit.IntOffsetKt").getMethod("round-k-4lQ0M", long.class).invoke(null, offset);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The periodic workers' input data (a helper R8 merged in here, as AppComponent's schedulers
     * call it): the worker's class name, from its KClass (a reading: nothing in the program reads
     * the key back, so the key is this class's own).
     */
    public static androidx.work.Data N(kotlin.reflect.KClass<?> workerClass) {
        return new androidx.work.Data.Builder().putString("worker_class_name", workerClass.getQualifiedName()).build();
    }
}
