package T6;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Stand-in under the decompiler's name T6.t_2: okhttp3.OkHttpClient.Builder. Wraps a real
 * builder and hands every call and field write on to it; T6.u_2 builds the real OkHttpClient
 * from it. The decompiled Kotlin files write the builder's fields f (retryOnConnectionFailure)
 * and b (connectionPool) directly, as R8 inlined those setters; Kotlin reaches them through
 * getF/setF and getB/setB.
 */
public final class t_2 {
    final OkHttpClient.Builder real = new OkHttpClient.Builder();

    public t_2() {
    }

    /** OkHttpClient.Builder.addInterceptor. */
    public t_2 a(Interceptor interceptor) {
        real.addInterceptor(interceptor);
        return this;
    }

    /**
     * OkHttpClient.Builder.connectTimeout. Reading: R8 dropped the constant arguments of this
     * call and they are not in the decompiled files, so OkHttp's own default (10 s) is passed.
     */
    public t_2 b() {
        real.connectTimeout(10, TimeUnit.SECONDS);
        return this;
    }

    /** OkHttpClient.Builder.connectionSpecs. */
    public t_2 c(List<ConnectionSpec> connectionSpecs) {
        real.connectionSpecs(connectionSpecs);
        return this;
    }

    /**
     * OkHttpClient.Builder.readTimeout. Reading: R8 dropped the constant arguments of this call
     * and they are not in the decompiled files, so OkHttp's own default (10 s) is passed.
     */
    public t_2 d() {
        real.readTimeout(10, TimeUnit.SECONDS);
        return this;
    }

    /** OkHttpClient.Builder.sslSocketFactory(sslSocketFactory, trustManager). */
    public t_2 e(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        real.sslSocketFactory(sslSocketFactory, trustManager);
        return this;
    }

    /** The builder's retryOnConnectionFailure field (f). */
    public boolean getF() {
        return real.getRetryOnConnectionFailure$okhttp();
    }

    public void setF(boolean retryOnConnectionFailure) {
        real.retryOnConnectionFailure(retryOnConnectionFailure);
    }

    /**
     * The builder's connectionPool field (b), which the files set to a T.a_2 (the adapter that
     * holds the real ConnectionPool, a final class).
     */
    private T.a_2 pool;

    public T.a_2 getB() {
        return pool;
    }

    public void setB(T.a_2 connectionPool) {
        pool = connectionPool;
        real.connectionPool(connectionPool.pool);
    }
}
