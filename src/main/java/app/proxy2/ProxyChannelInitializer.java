/*
 * Sets up the pipeline of each outgoing proxy channel. When the connection state is enabled, the
 * pipeline gets, in order, TLS in client mode with HTTPS hostname verification against the target
 * host, an HTTP client codec, a read timeout and a message aggregator. The given ElveTixHandler is
 * always added last, behind a chunked-write handler. When the state is not enabled, the handler
 * therefore sees raw bytes and not HTTP objects.
 */
package app.proxy2;

import e6.j_2;

import io.netty.buffer.ByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslHandler;
import io.netty.handler.stream.ChunkedWriteHandler;
import io.netty.handler.timeout.ReadTimeoutHandler;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;

import app.hostnames.ClientConfig;
import app.network2.ConnectionState;
import app.elvetix.ElveTixHandler;

public final class ProxyChannelInitializer extends ChannelInitializer {
    public final ClientConfig config;
    public final ElveTixHandler handler;
    public final String host;
    public final int port;

    public ProxyChannelInitializer(ClientConfig clientConfig, String host, int port, ElveTixHandler elveTixHandler) {
        this.config = clientConfig;
        this.host = host;
        this.port = port;
        this.handler = elveTixHandler;
    }

    @Override // io.netty.channel.ChannelInitializer
    public final void initChannel(Channel channel) {
        NioSocketChannel nioSocketChannel = (NioSocketChannel) channel;
        j_2.f(nioSocketChannel, "ch");
        ChannelPipeline pipeline = nioSocketChannel.pipeline();
        j_2.e(pipeline, "pipeline(...)");
        ClientConfig clientConfig = this.config;
        // TLS and HTTP handling are only set up when enabled for the connection
        if (((ConnectionState) clientConfig.connectionState).enabled) {
            ByteBufAllocator allocator = nioSocketChannel.alloc();
            String host = this.host;
            int port = this.port;
            // Passing host and port gives the engine the peer identity it needs for the endpoint
            // check below and for SNI.
            SSLEngine engine = ((SslContext) clientConfig.sslContext).newEngine(allocator, host, port);
            j_2.e(engine, "newEngine(...)");
            engine.setUseClientMode(true);
            SSLParameters sslParameters = engine.getSSLParameters();
            // Makes the handshake fail unless the server certificate matches host, beyond checking
            // the chain alone.
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            engine.setSSLParameters(sslParameters);
            // TLS sits first, so the codec after it reads decrypted bytes and its outgoing writes
            // are encrypted.
            pipeline.addLast("ssl", new SslHandler(engine));
            pipeline.addLast(new HttpClientCodec());
            // Closes the channel with a ReadTimeoutException if no data is read for 30 seconds.
            pipeline.addLast(new ReadTimeoutHandler(30));
            // Joins HTTP parts into full messages; content above 65536 bytes is rejected, not
            // aggregated.
            pipeline.addLast(new HttpObjectAggregator(65536));
        }
        pipeline.addLast(new ChunkedWriteHandler(), this.handler);
    }
}
