package T6;

/**
 * Stand-in under the decompiler's name T6.u_2: okhttp3.OkHttpClient, built from a T6.t_2
 * (OkHttpClient.Builder) the way OkHttpClient(builder) does. It is a real OkHttpClient.
 */
public class u_2 extends okhttp3.OkHttpClient {
    public u_2(t_2 builder) {
        super(builder.real);
    }
}
