package androidx.lifecycle;

/**
 * Stand-in under the decompiler's name: androidx.lifecycle.Lifecycle.State. Holds the real enum
 * constants that the files name.
 */
public final class r_2 {
    public static final Lifecycle.State DESTROYED = Lifecycle.State.DESTROYED;
    public static final Lifecycle.State INITIALIZED = Lifecycle.State.INITIALIZED;
    public static final Lifecycle.State CREATED = Lifecycle.State.CREATED;
    public static final Lifecycle.State STARTED = Lifecycle.State.STARTED;
    public static final Lifecycle.State RESUMED = Lifecycle.State.RESUMED;

    private r_2() {
    }
}
