package v7;

import java.util.ArrayList;

import okhttp3.HttpUrl;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Stand-in under the decompiler's name v7.S_2: retrofit2.Retrofit.Builder, with the builder's
 * fields that the files write directly: a the call factory, b the base URL, c the converter
 * factories. a(String) is baseUrl(String); b() is build(): it hands these fields to a real
 * Retrofit.Builder and builds a real Retrofit (wrapped in v7.T_2), adding
 * P_2.CallAdapterFactory so that service methods may return v7.P_2.
 */
public final class S_2 {
    public okhttp3.Call.Factory a;
    public HttpUrl b;
    public final ArrayList<Converter.Factory> c = new ArrayList<>();

    public S_2() {
    }

    /** Retrofit.Builder.baseUrl(String). */
    public S_2 a(String baseUrl) {
        HttpUrl url = HttpUrl.get(baseUrl);
        // the real builder's checks (e.g. the trailing slash) run now, as in baseUrl(String)
        new Retrofit.Builder().baseUrl(url);
        this.b = url;
        return this;
    }

    /** Retrofit.Builder.build(). */
    public T_2 b() {
        Retrofit.Builder builder = new Retrofit.Builder();
        if (b != null) {
            builder.baseUrl(b);
        }
        if (a != null) {
            builder.callFactory(a);
        }
        for (Converter.Factory factory : c) {
            builder.addConverterFactory(factory);
        }
        builder.addCallAdapterFactory(new P_2.CallAdapterFactory());
        return new T_2(builder.build());
    }
}
