package e6;

/** Stand-in under the decompiler's name: kotlin.jvm.internal.Intrinsics. Hands on to it. */
public final class Intrinsics {
    private Intrinsics() {
    }

    /** Intrinsics.areEqual(Object, Object). */
    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.checkNotNull(Object). */
    public static void c(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    /** Intrinsics.checkNotNullParameter(Object, String). */
    public static void f(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
