package M5;

/** Stand-in under the decompiler's name M5.e_2: dagger.internal.SingleCheck. Hands on to it. */
public final class e_2 {
    private e_2() {}

    /** SingleCheck.provider(delegate). */
    public static <T> dagger.internal.Provider<T> a(dagger.internal.Provider<T> delegate) {
        return dagger.internal.SingleCheck.provider(delegate);
    }
}
