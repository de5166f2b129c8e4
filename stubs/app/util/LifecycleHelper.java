package app.util;

import androidx.work.Data;

import kotlin.reflect.KClass;

/**
 * Stand-in under the made-up name app.util.LifecycleHelper, which the first commit's view-model
 * graph (DataModule, ServiceSwitchProvider, ConnectionManagerProvider) calls for two library
 * functions that R8 merged: dagger.internal.Preconditions.checkNotNullFromProvides
 * (requireNonNull; t0.c_2.A elsewhere) and WorkManager's worker input data naming the worker
 * class (workerData; t0.c_2.N elsewhere). Hands on to them.
 */
public final class LifecycleHelper {
    private LifecycleHelper() {
    }

    /** Preconditions.checkNotNullFromProvides(value). */
    public static <T> T requireNonNull(T value) {
        return t0.c_2.A(value);
    }

    /** The input data that names the worker class (t0.c_2.N). */
    public static Data workerData(KClass workerClass) {
        return t0.c_2.N(workerClass);
    }
}
