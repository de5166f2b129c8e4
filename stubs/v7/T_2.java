package v7;

/**
 * Stand-in for retrofit2.Retrofit as v7.S_2.b() returns it (no file names this type; T_2 follows
 * R8's naming order: Response P_2, Retrofit.Builder S_2). Wraps the real Retrofit: k is create.
 */
public final class T_2 {
    private final retrofit2.Retrofit retrofit;

    T_2(retrofit2.Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** Retrofit.create(service): a real Retrofit service. */
    public <T> T k(Class<T> service) {
        return retrofit.create(service);
    }
}
