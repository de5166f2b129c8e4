package T;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

/**
 * Stand-in under the decompiler's name T.a_2: okhttp3.ConnectionPool(maxIdleConnections,
 * keepAliveDuration, timeUnit), as the files build it for OkHttpClient.Builder.connectionPool
 * (T.a_2(1, 2L), written to the builder's field b, see T6.t_2). ConnectionPool is final, so this
 * holds the real pool in {@link #pool}. Reading: R8 dropped the constant TimeUnit argument, which
 * the decompiled files do not show; minutes is the unit of OkHttp's own default pool (5 idle
 * connections, 5 minutes), so the duration is taken in minutes.
 */
public final class a_2 {
    public final ConnectionPool pool;

    /** R8 merged other classes here; kind and owner keep which one (see the second constructor). */
    public final int kind;
    public final Object owner;

    public a_2(int maxIdleConnections, long keepAliveDuration) {
        this.pool = new ConnectionPool(maxIdleConnections, keepAliveDuration, TimeUnit.MINUTES);
        this.kind = -1;
        this.owner = null;
    }

    /**
     * Kind 23: the draw transform over a draw context (Compose's DrawContext.asDrawTransform(), as
     * VpnMonitor's draw-scope role builds it over itself). It keeps the context; no member of it is
     * called.
     */
    public a_2(int kind, Object owner) {
        this.pool = null;
        this.kind = kind;
        this.owner = owner;
    }
}
