/*
 * Holds process-wide Netty resources that are created once, when the class is initialized: one NIO
 * event loop group and a client-mode SslContext built with default settings.
 */
package app.proxy2;

import e6.j_2;

import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;

public abstract class NettyResources {
    public static final NioEventLoopGroup eventLoopGroup = new NioEventLoopGroup();
    public static final SslContext sslContext;

    static {
        SslContext builtContext = buildClientContext();
        j_2.e(builtContext, "build(...)");
        sslContext = builtContext;
    }

    // SslContextBuilder.build() declares SSLException; Kotlin, which this was compiled from, passes
    // it on undeclared, and so does this.
    private static SslContext buildClientContext() {
        try {
            return SslContextBuilder.forClient().build();
        } catch (javax.net.ssl.SSLException e) {
            throw NettyResources.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * The unchecked cast to T, inferred as RuntimeException at the call site, lets the checked
     * SSLException escape without a throws clause; it never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
