package preconditions;

import dagger.internal.Preconditions;

/** Stand-in under the decompiler's name: dagger.internal.Preconditions. Hands on to it. */
public final class LifecycleHelper {
    private LifecycleHelper() {
    }

    /** Preconditions.checkNotNullFromProvides(value). */
    public static <T> T checkProvided(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }
}
