package M5;

/** Stand-in under the decompiler's name M5.a_2: dagger.internal.DoubleCheck. Hands on to it. */
public final class a_2 {
    private a_2() {}

    /** DoubleCheck.provider(delegate). */
    public static <T> dagger.internal.Provider<T> a(dagger.internal.Provider<T> delegate) {
        return dagger.internal.DoubleCheck.provider(delegate);
    }
}
