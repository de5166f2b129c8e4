package C0;

/**
 * Stand-in under the decompiler's name C0.S0_2, an R8-merged lambda class; kind 25 is the
 * okhttp3.logging.HttpLoggingInterceptor.Logger that the component's logging interceptors
 * (bindings 4 and 56) log through. It hands each line on to Timber (debug level: a reading, the
 * usual form of that lambda; no other kind is used).
 */
public final class S0_2 implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    public final int kind;

    public S0_2(int kind) {
        if (kind != 25) throw new IllegalArgumentException("S0_2 kind " + kind);
        this.kind = kind;
    }

    @Override
    public void log(String message) {
        timber.log.Timber.Forest.d(message, new Object[0]);
    }
}
