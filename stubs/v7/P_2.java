package v7;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Stand-in under the decompiler's name v7.P_2: retrofit2.Response, with the fields the files
 * read: a the raw OkHttp response (its code g and isSuccessful() c()), b the body, c the error
 * body (its string() f()). It wraps the real Response that Retrofit returns: Retrofit services
 * whose methods return P_2&lt;T&gt; (v7.S_2 adds CallAdapterFactory to each Retrofit it builds)
 * run the real call, convert the body with the real converters and hand the real Response here.
 */
public final class P_2<T> {
    public final Raw a;
    public final T b;
    public final ErrorBody c;

    P_2(Response<T> response) {
        this.a = new Raw(response.raw());
        this.b = response.body();
        this.c = response.errorBody() == null ? null : new ErrorBody(response.errorBody());
    }

    /** okhttp3.Response as the files read it: g = code(), c() = isSuccessful(). */
    public static final class Raw {
        private final okhttp3.Response raw;
        public final int g;

        Raw(okhttp3.Response raw) {
            this.raw = raw;
            this.g = raw.code();
        }

        public boolean c() {
            return raw.isSuccessful();
        }

        @Override
        public String toString() {
            return raw.toString();
        }
    }

    /** okhttp3.ResponseBody as the files read it: f() = string(). */
    public static final class ErrorBody {
        private final okhttp3.ResponseBody body;

        ErrorBody(okhttp3.ResponseBody body) {
            this.body = body;
        }

        public String f() throws IOException {
            return body.string();
        }

        @Override
        public String toString() {
            return body.toString();
        }
    }

    /**
     * Retrofit CallAdapter.Factory for Call&lt;P_2&lt;T&gt;&gt; (what Retrofit asks for when a
     * suspend method returns P_2&lt;T&gt;): T is converted by the Retrofit's converters, and the
     * call's real Response&lt;T&gt;, successful or not, is handed back wrapped in a P_2.
     */
    public static final class CallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            Type wrapped = getParameterUpperBound(0, (ParameterizedType) returnType);
            if (getRawType(wrapped) != P_2.class) {
                return null;
            }
            if (!(wrapped instanceof ParameterizedType)) {
                throw new IllegalStateException("P_2 must have a generic type (e.g., P_2<String>)");
            }
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) wrapped);
            return new CallAdapter<Object, Call<P_2<Object>>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public Call<P_2<Object>> adapt(Call<Object> call) {
                    return new WrappedCall<>(call);
                }
            };
        }
    }

    private static final class WrappedCall<T> implements Call<P_2<T>> {
        private final Call<T> delegate;

        WrappedCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Response<P_2<T>> execute() throws IOException {
            return Response.success(new P_2<>(delegate.execute()));
        }

        @Override
        public void enqueue(final Callback<P_2<T>> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    callback.onResponse(WrappedCall.this, Response.success(new P_2<>(response)));
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    callback.onFailure(WrappedCall.this, t);
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<P_2<T>> clone() {
            return new WrappedCall<>(delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
