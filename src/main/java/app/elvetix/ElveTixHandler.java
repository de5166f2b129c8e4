/*
 * Bridges one intercepted connection to an upstream proxy over Netty and turns the proxy's replies
 * into packets for the client. channelActive sends a CONNECT or GET handshake with an
 * authorization header. channelRead0 reads the HTTP reply, and on status 200 it removes the HTTP
 * handlers so later bytes arrive raw. Raw bytes go through relayBuffer, which slices the session's
 * send buffer into packets built from copies of the stored header and segment state and queues
 * them on packetWriter. sendReset builds a payload-free packet the same way on the close paths,
 * and the shared ConnectionState is locked while its encoder, decoder and send buffer are read.
 */
package app.elvetix;

import common.Strings;

import app.proxy.ClientPacketWriter;

import app.dns2.DnsAuthenticationToken;

import app.dns2.GlobalState;

import app.util2.AppUtilsKt;

import app.util3.ComposeUtils;

import kotlin.text.Charsets;

import m6.d_2;

import app.network2.ConnectionState;

import header.TcpHeaderState;

import segment.SegmentState;

import codec.PacketCodec;

import serialization.JsonSerializer;

import android.os.Build;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ChannelPromise;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.util.AsciiString;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.Future;

import logging.LogSink;
import logging.LogTags;

/**
 * msg is typed Object because the handler sees two kinds of message: the aggregated HTTP response
 * during the handshake, and raw ByteBuf data once the HTTP codec and aggregator are removed.
 */
public final class ElveTixHandler extends SimpleChannelInboundHandler<Object> {
    /**
     * Receives every encoded packet built by relayBuffer and sendReset; nothing here writes
     * packets to the Netty channel itself.
     */
    public final ClientPacketWriter packetWriter;
    /**
     * Shared per-connection state. Reads of encoder, decoder and sendBuffer lock on this object,
     * and this handler writes its channel, stopped and closed fields.
     */
    public final ConnectionState session;
    /**
     * Created in handlerAdded; exceptionCaught fails it with the cause while it is still pending.
     */
    public ChannelPromise handshakePromise;

    public ElveTixHandler(ClientPacketWriter clientPacketWriter, ConnectionState session) {
        super();
        Intrinsics.checkNotNullParameter(clientPacketWriter, "clientPacketWriter");
        this.packetWriter = clientPacketWriter;
        this.session = session;
    }

    /**
     * Turns an aggregated response back into raw HTTP/1.1 bytes: a status line, one "name: value"
     * line per header, a blank line, then the body. For a 302 the first line is "HTTP/1.1 302
     * Found" followed by CRLF. The returned buffer is flipped, so its position is 0 and its limit
     * is header bytes plus body bytes.
     */
    public static ByteBuffer encodeResponse(FullHttpResponse response) {
        StringBuilder responseStr = new StringBuilder();
        responseStr.append("HTTP/1.1 " + response.status().code() + " " + response.status().reasonPhrase() + "\r\n");
        Iterable headers = response.headers();
        Intrinsics.checkNotNullExpressionValue(headers, "headers(...)");
        for (Map.Entry header : (Iterable<Map.Entry>) headers) {
            Intrinsics.checkNotNull(header);
            responseStr.append(((String) header.getKey()) + ": " + ((String) header.getValue()) + "\r\n");
        }
        responseStr.append("\r\n");
        // The header text is encoded as UTF-8, and its byte count, not its character count, sizes
        // the buffer below.
        byte[] headerBytes = responseStr.toString().getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(headerBytes, "getBytes(...)");
        int contentLength = response.content().readableBytes();
        byte[] contentBytes = new byte[contentLength];
        // readBytes advances the content's reader index, so a second call on the same response
        // would see an empty body.
        response.content().readBytes(contentBytes);
        // Heap allocation gives the buffer a backing array of exactly header plus body bytes,
        // which channelRead0 reads through array() for its log line.
        ByteBuffer buffer = ByteBuffer.allocate(headerBytes.length + contentLength);
        buffer.put(headerBytes);
        buffer.put(contentBytes);
        ((Buffer) buffer).flip();
        return buffer;
    }

    /**
     * Builds a payload-free packet from the session's stored header and segment state. Copies of
     * these stored objects are modified, so the stored state is left as it is.
     */
    public final void sendReset(ConnectionState connection) throws CloneNotSupportedException {
        TcpHeaderState header;
        SegmentState segment;
        // Each copy is taken while holding the connection's lock, the same lock that relayBuffer
        // and channelInactive hold when they read these fields.
        synchronized (connection) {
            header = JsonSerializer.copyHeader(connection.encoder);
        }
        synchronized (connection) {
            segment = PacketCodec.copySegment(connection.decoder);
        }
        // These counters are read without the lock, unlike the encoder and decoder above, and are
        // written into the copied segment below.
        long sentBase = connection.startTimeNanos;
        long ts = connection.lastTime;
        int numPackets = connection.pendingCount;
        int numBytes = connection.sentCount;

        // sendSeq/recvSeq in the header and primarySeq/secondarySeq in the segment are swapped
        // pairwise below, so the packet carries each pair in the opposite order from the stored
        // state; relayBuffer makes the same swap.
        int oldPriority = header.sendSeq;
        int oldHeaderLength = header.recvSeq;

        int oldDestAddress = segment.primarySeq;
        int oldSrcAddress = segment.secondarySeq;

        segment.baseSeq = sentBase;
        segment.timestamp = ts;
        segment.sentCount = numBytes;
        segment.pendingCount = numPackets;

        header.sendSeq = oldHeaderLength;
        header.recvSeq = oldPriority;

        segment.secondarySeq = oldDestAddress;
        segment.primarySeq = oldSrcAddress;

        // Each packet takes a fresh ackNum from ComposeUtils.nextId().
        header.ackNum = ComposeUtils.nextId();
        // The setter calls and the masks on segment.flags are interleaved, so the final flags
        // value depends on this exact order; reordering these lines can change which bits end up
        // set.
        segment.psh = false;
        segment.flags &= 0xfb;
        segment.setAckFlag(true);
        segment.setSynFlag(false);
        segment.setFinFlag(true);
        segment.reset = false;
        int flags = segment.flags;
        segment.fin = false;
        segment.flags = flags & 0x3f;
        segment.setPshFlag(true);
        segment.urgent = false;
        segment.pushed = false;
        segment.flags &= 0xdf;
        segment.window = 0;
        // Only the two header sizes, counted in 4-byte words, go into the total because no payload
        // is attached. With headerWords 5 and dataWords 5 the total is 20 + 20 = 40.
        int headerLength = header.headerWords * 4;
        int dataLength = segment.dataWords * 4 + headerLength;
        header.totalLength = dataLength;

        // A null payload is passed to encode, and the resulting bytes are queued on packetWriter,
        // not written to the upstream channel.
        byte[] encoded = PacketCodec.encode(header, segment, null);
        packetWriter.enqueue(encoded);
    }

    /**
     * Starts the proxy handshake once the upstream connection is up. When the session is not
     * enabled, the channel is only stored in the session and no request is sent.
     */
    @Override
    public final void channelActive(ChannelHandlerContext ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        LogSink log = LogTags.instance;
        ConnectionState session = this.session;
        Intrinsics.checkNotNullParameter(session, "<this>");
        // Log name: session.name, or formatIpv4Address(streamType) when the name is null or empty.
        // Every handler method repeats this fallback.
        String streamName = session.name;
        if (streamName == null || streamName.length() == 0) {
            streamName = ComposeUtils.formatIpv4Address(session.streamType);
            Intrinsics.checkNotNull(streamName);
        }
        AppUtilsKt.debugEtp(log, Strings.concat("channel active for ", streamName, " "));
        if (!this.session.enabled) {
            AppUtilsKt.debugEtp(log, "ETPA or public. saving channel in session. " + ctx.channel());
            this.session.channel = ctx.channel();
            return;
        }
        String osVersion = Build.VERSION.RELEASE;
        Intrinsics.checkNotNull(osVersion);
        String destination = streamName + ":" + this.session.bitrate;
        DefaultFullHttpRequest request;
        if (this.session.bitrate == 443) {
            request = new DefaultFullHttpRequest(HttpVersion.HTTP_1_1, HttpMethod.CONNECT, destination);
        } else {
            request = new DefaultFullHttpRequest(HttpVersion.HTTP_1_1, HttpMethod.GET, Strings.concat("http://", streamName, "/"));
        }
        HttpHeaders headers = request.headers();
        Intrinsics.checkNotNull(headers);
        headers.add("Host", destination);
        GlobalState globalState = GlobalState.instance;
        DnsAuthenticationToken dnsAuthenticationToken = GlobalState.authToken;
        // With no stored token object, or a null token in it, the authorization header is still
        // added, with nothing after "Bearer ".
        String token = dnsAuthenticationToken != null ? dnsAuthenticationToken.nevada : null;
        if (token == null) {
            token = "";
        }
        headers.add("Aka-ETP-Proxy-Authorization", "Bearer ".concat(token));
        // Both Proxy-Connection and Connection ask for the connection to be kept alive.
        AsciiString asciiString = HttpHeaderNames.PROXY_CONNECTION;
        AsciiString asciiString2 = HttpHeaderValues.KEEP_ALIVE;
        headers.add(asciiString, asciiString2);
        headers.add(HttpHeaderNames.CONNECTION, asciiString2);
        headers.add("capture", "proxy");
        headers.add("Akamai-User-Agent", "OS=Android,OS-Version=" + osVersion + ",Source=App,Client-Version=4.11.1");
        headers.add("User-Agent", "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/135.0.0.0 Mobile Safari/537.36 EtpClient:4.11.1");
        // Only the GET path gets these browser-style headers; the CONNECT path carries just the
        // proxy and identification headers above.
        if (this.session.bitrate != 443) {
            headers.add(HttpHeaderNames.UPGRADE_INSECURE_REQUESTS, "1");
            headers.add(HttpHeaderNames.ACCEPT_ENCODING, "gzip");
            headers.add(HttpHeaderNames.ACCEPT, "*/*");
        }

        // The request's headers carry the bearer token, so only its method is logged
        String send = "TRANSPARENT_PROXY_host " + destination + " " + request.uri() + " \n" + request.method();
        AppUtilsKt.debugEtp(log, send);
        // The reply is handled in channelRead0, which removes the HTTP client codec and aggregator
        // from this pipeline.
        ctx.writeAndFlush(request);
    }

    /**
     * When the upstream channel closes, this method logs the session's stored header and segment,
     * marks the session stopped and queues a payload-free packet for the client through sendReset.
     */
    @Override
    public final void channelInactive(ChannelHandlerContext ctx) throws CloneNotSupportedException {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        LogSink log = LogTags.instance;
        ConnectionState session = this.session;
        Intrinsics.checkNotNullParameter(session, "<this>");
        String streamName = session.name;
        if (streamName == null || streamName.length() == 0) {
            streamName = ComposeUtils.formatIpv4Address(session.streamType);
            Intrinsics.checkNotNull(streamName);
        }


        ConnectionState connection = this.session;
        int streamType = connection.streamType;
        TcpHeaderState header;
        // Only the references are taken under the lock here; their toString output goes into the
        // log line.
        synchronized (connection) {
            header = connection.encoder;
        }
        SegmentState segment;
        synchronized (this.session) {
            segment = this.session.decoder;
        }
        String send = "TRANSPARENT_PROXY inactive for " + streamName + " " + streamType + " " + header + " " + segment;

        AppUtilsKt.debugEtp(log, send);
        // stopped is set before sendReset runs, so it stays set even if building the packet throws
        // CloneNotSupportedException.
        this.session.stopped = true;
        ConnectionState session2 = this.session;
        Intrinsics.checkNotNullParameter(session2, "<this>");
        String streamName2 = session2.name;
        if (streamName2 == null || streamName2.length() == 0) {
            streamName2 = ComposeUtils.formatIpv4Address(session2.streamType);
            Intrinsics.checkNotNull(streamName2);
        }
        send = "TRANSPARENT_PROXY " + streamName2 + " closing channel due to inactivity: " + ctx.channel();
        AppUtilsKt.debugEtp(log, send);
        sendReset(this.session);
    }

    /**
     * Dispatches on message type. A FullHttpResponse is the handshake reply, a ByteBuf is server
     * data after the handshake, and anything else is only logged as an error. Any message also
     * records the channel in the session if none was saved yet.
     */
    @Override // io.netty.channel.SimpleChannelInboundHandler
    public final void channelRead0(ChannelHandlerContext ctx, Object msg) throws CloneNotSupportedException {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Channel channel = ctx.channel();
        if (this.session.channel == null) {
            this.session.channel = channel;
        }
        if (msg instanceof FullHttpResponse) {
            FullHttpResponse fullResponse = (FullHttpResponse) msg;
            HttpResponseStatus httpResponseStatus = fullResponse.status();
            int statusCode = httpResponseStatus.code();
            ConnectionState session = this.session;
            String streamName = session.name;
            if (streamName == null || streamName.length() == 0) {
                streamName = ComposeUtils.formatIpv4Address(session.streamType);
                Intrinsics.checkNotNull(streamName);
            }
            LogSink log = LogTags.instance;
            String send = "TRANSPARENT_PROXY " + streamName + " Received response: " + httpResponseStatus;
            AppUtilsKt.debugEtp(log, send);
            // Status 200 completes the handshake. Removing the codec and aggregator makes later
            // reads arrive as raw ByteBuf for the branch below, and nothing is relayed to the
            // client for the 200 itself.
            if (statusCode == HttpResponseStatus.OK.code()) {
                ChannelPipeline pipeline = ctx.pipeline();
                // pipeline.remove(Class) throws NoSuchElementException when no handler of that
                // type is present, so both handlers must still be in the pipeline when a response
                // arrives.
                pipeline.remove(HttpClientCodec.class);
                pipeline.remove(HttpObjectAggregator.class);
                String send2 = "TRANSPARENT_PROXY " + streamName + " Handshake complete, connection established.";
                AppUtilsKt.debugEtp(log, send2);
                return;
            }
            // 204 and 404 skip to the end, where the channel is closed without relaying anything
            // or queuing a packet. The 301, 302, 303, 307 and 308 redirects take the second branch
            // and every other non-200 status takes the first. Both branches relay the encoded
            // response, queue sendReset's packet and close, and differ only in log text.
            if (statusCode != HttpResponseStatus.NO_CONTENT.code() && statusCode != HttpResponseStatus.NOT_FOUND.code()) {
                if (statusCode != HttpResponseStatus.MOVED_PERMANENTLY.code() && statusCode != HttpResponseStatus.FOUND.code() && statusCode != HttpResponseStatus.SEE_OTHER.code() && statusCode != HttpResponseStatus.TEMPORARY_REDIRECT.code() && statusCode != HttpResponseStatus.PERMANENT_REDIRECT.code()) {
                    ChannelPipeline pipeline2 = ctx.pipeline();
                    pipeline2.remove(HttpClientCodec.class);
                    pipeline2.remove(HttpObjectAggregator.class);
                    // relayBuffer advances the response buffer's position, but array() still
                    // returns every byte of the backing array for the hex log.
                    ByteBuffer response = encodeResponse(fullResponse);
                    relayBuffer(response, response.remaining(), this.session);
                    byte[] array = response.array();
                    Intrinsics.checkNotNullExpressionValue(array, "array(...)");
                    String formatResponse = d_2.k(array);
                    String send3 = "TRANSPARENT_PROXY" + statusCode + " " + streamName + " Response Hex: " + formatResponse;
                    AppUtilsKt.debugEtp(log, send3);
                    // Order matters: the payload packets are queued before sendReset's FIN-flagged
                    // packet, and only then is the upstream channel closed.
                    sendReset(this.session);
                    String send4 = "TRANSPARENT_PROXY Closing channel after sending response and FIN to " + streamName + ": " + ctx.channel();
                    AppUtilsKt.debugEtp(log, send4);
                    ctx.close();
                    return;
                }
                ChannelPipeline pipeline3 = ctx.pipeline();
                pipeline3.remove(HttpClientCodec.class);
                pipeline3.remove(HttpObjectAggregator.class);
                ByteBuffer response2 = encodeResponse(fullResponse);
                relayBuffer(response2, response2.remaining(), this.session);
                byte[] array2 = response2.array();
                Intrinsics.checkNotNullExpressionValue(array2, "array(...)");
                String formatResponse2 = d_2.k(array2);
                String send5 = "TRANSPARENT_PROXY" + statusCode + " " + streamName + " Redirect Response Hex: " + formatResponse2;
                AppUtilsKt.debugEtp(log, send5);
                sendReset(this.session);
                String send6 = "TRANSPARENT_PROXY Closing channel after sending redirect response and FIN to " + streamName + ": " + ctx.channel();
                AppUtilsKt.debugEtp(log, send6);
                ctx.close();
                return;
            }
            // Reached only for 204 and 404.
            AppUtilsKt.debugEtp(log, "TRANSPARENT_PROXY " + streamName + " Unexpected response: " + httpResponseStatus);
            String send7 = "TRANSPARENT_PROXY Closing channel due to unexpected response from " + streamName + ": " + ctx.channel();
            AppUtilsKt.debugEtp(log, send7);
            ctx.close();
            return;
        }
        if (msg instanceof ByteBuf) {
            ByteBuf byteBuf = (ByteBuf) msg;
            ConnectionState session2 = this.session;
            String streamName2 = session2.name;
            if (streamName2 == null || streamName2.length() == 0) {
                streamName2 = ComposeUtils.formatIpv4Address(session2.streamType);
                Intrinsics.checkNotNull(streamName2);
            }
            try {
                int readableBytes = byteBuf.readableBytes();
                ByteBuffer buffer;
                // Direct buffers are wrapped as they are. Heap buffers are copied into a buffer of
                // exactly readableBytes.
                if (byteBuf.isDirect()) {
                    buffer = byteBuf.nioBuffer();
                } else {
                    buffer = ByteBuffer.allocate(readableBytes);
                    byteBuf.readBytes(buffer);
                    ((Buffer) buffer).flip();
                }

                // The log copy is read through duplicate(), so buffer keeps its position at the
                // start for relayBuffer.
                LogSink log = LogTags.instance;
                byte[] array = new byte[readableBytes];
                buffer.duplicate().get(array);
                Intrinsics.checkNotNullExpressionValue(array, "array(...)");
                String formatResponse = d_2.k(array);

                String send8 = "TRANSPARENT_PROXY " + streamName2 + " Received " + readableBytes + " bytes from server " + formatResponse;
                AppUtilsKt.debugEtp(log, send8);
                // relayBuffer copies the bytes out before returning. This matters because
                // SimpleChannelInboundHandler releases msg after channelRead0, and a buffer from
                // nioBuffer() may share the ByteBuf's memory.
                relayBuffer(buffer, readableBytes, this.session);
                return;
            } catch (Exception e) {
                LogSink log2 = LogTags.instance;
                log2.d("TRANSPARENT_PROXY Error processing response from server " + streamName2, e);
                return;
            }
        }
        // Any other message type is logged and dropped.
        LogSink log3 = LogTags.instance;
        log3.e("TRANSPARENT_PROXY Unexpected message type: " + (msg != null ? msg.getClass() : null));
    }
    /**
     * Pushes `length` bytes from the buffer into the session's send buffer, then drains it as
     * packets. Relaying clears the connection's closed flag; that flag sets FIN on the last packet
     * built here.
     */
    public final void relayBuffer(ByteBuffer byteBuffer, int length, ConnectionState connection) throws CloneNotSupportedException {
        connection.closed = false;
        byte[] bArr = new byte[length];
        // get advances byteBuffer's position by length and throws BufferUnderflowException if
        // fewer bytes remain.
        byteBuffer.get(bArr, 0, length);

        // The new bytes are appended after anything already waiting in sendBuffer, so leftovers
        // from an earlier call go out first.
        synchronized (connection) {
            try {
                connection.sendBuffer.write(bArr);
            } catch (IOException e) {
                Log.e("Session", e.toString());
            }
        }
        LogSink log = LogTags.instance;
        String streamName = connection.name;
        if (streamName == null || streamName.length() == 0) {
            streamName = ComposeUtils.formatIpv4Address(connection.streamType);
            Intrinsics.checkNotNull(streamName);
        }
        String send = "Received response: " + streamName + " " + length + " " + d_2.k(bArr);
        AppUtilsKt.debugEtp(log, send);

        TcpHeaderState header;
        synchronized (connection) {
            header = connection.encoder;
        }
        SegmentState segment;
        synchronized (connection) {
            segment = connection.decoder;
        }
        // The payload size per packet is frameCount clamped to the range 1024 to 32768. For
        // example, 500 gives 1024, 1460 stays 1460 and 65535 gives 32768.
        int payloadSize = connection.frameCount;
        if (payloadSize < 1024) {
            payloadSize = 1024;
        }
        if (payloadSize > 32768) {
            payloadSize = 32768;
        }
        // Each pass takes everything under the lock, keeps the first payloadSize bytes and writes
        // the rest back. With 3000 bytes and a payloadSize of 1460, this yields packets of 1460,
        // 1460 and 80 bytes.
        while (connection.sendBuffer.size() > 0) {
            byte[] buf;
            synchronized (connection) {
                buf = connection.sendBuffer.toByteArray();
                connection.sendBuffer.reset();
                if (buf.length > payloadSize) {
                    byte[] remaining = new byte[payloadSize];
                    System.arraycopy(buf, 0, remaining, 0, payloadSize);
                    connection.sendBuffer.write(buf, payloadSize, buf.length - payloadSize);
                    buf = remaining;
                }
            }
            // lastTime advances by each packet's length, and the packet's timestamp is the value
            // before the advance. Starting at 1000, the three packets above get 1000, 2460 and
            // 3920.
            long ts = connection.lastTime;
            connection.lastTime = ts + buf.length;
            boolean lastSegment = connection.closed && connection.sendBuffer.size() == 0;
            long sentEnd = connection.startTimeNanos;
            int numPackets = connection.pendingCount;
            int numBytes = connection.sentCount;
            // Each packet is built from copies, so the stored header and segment are left
            // untouched, as in sendReset.
            TcpHeaderState copy_header = JsonSerializer.copyHeader(header);
            SegmentState copy_segment = PacketCodec.copySegment(segment);
            // The same pairwise swap as in sendReset, done on fresh copies for every packet.
            int oldSrcAddress = copy_header.sendSeq;
            int oldDstAddress = copy_segment.primarySeq;
            copy_header.sendSeq = copy_header.recvSeq;
            copy_header.recvSeq = oldSrcAddress;
            copy_segment.primarySeq = copy_segment.secondarySeq;
            copy_segment.secondarySeq = oldDstAddress;
            copy_segment.baseSeq = sentEnd;
            copy_segment.timestamp = ts;
            copy_header.ackNum = ComposeUtils.nextId();
            copy_segment.setAckFlag(true);
            copy_segment.setSynFlag(false);
            copy_segment.setFinFlag(lastSegment);
            copy_segment.setPshFlag(false);
            copy_segment.pendingCount = numPackets;
            copy_segment.sentCount = numBytes;
            // The total length is header words × 4 plus data words × 4 plus the payload. With 5
            // and 5 words and 1460 bytes, that is 1500.
            int headerLength = copy_header.headerWords * 4;
            int dataLength = copy_segment.dataWords * 4;
            copy_header.totalLength = headerLength + dataLength + buf.length;
            byte[] encoded = PacketCodec.encode(copy_header, copy_segment, buf);
            packetWriter.enqueue(encoded);
        }
    }

    /**
     * Logs the error, fails the pending handshake promise with the cause, then closes the upstream
     * channel.
     */
    @Override
    public final void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(cause, "cause");
        LogSink log = LogTags.instance;
        ConnectionState session = this.session;
        Intrinsics.checkNotNullParameter(session, "<this>");
        String streamName = session.name;
        if (streamName == null || streamName.length() == 0) {
            streamName = ComposeUtils.formatIpv4Address(session.streamType);
            Intrinsics.checkNotNull(streamName);
        }
        AppUtilsKt.errorEtpIfEnabled(log, cause, "Exception in socket  ".concat(streamName));
        // The promise is failed only while it is not done, because setFailure on a completed
        // promise throws IllegalStateException.
        Future future = this.handshakePromise;
        if (future != null && !future.isDone()) {
            ChannelPromise channelPromise = this.handshakePromise;
            if (channelPromise != null) {
                channelPromise.setFailure(cause);
            }
        }
        ConnectionState session2 = this.session;
        Intrinsics.checkNotNullParameter(session2, "<this>");
        String streamName2 = session2.name;
        if (streamName2 == null || streamName2.length() == 0) {
            streamName2 = ComposeUtils.formatIpv4Address(session2.streamType);
            Intrinsics.checkNotNull(streamName2);
        }
        String send = "TRANSPARENT_PROXY closing channel   " + streamName2 + " due to exception: " + ctx.channel();
        AppUtilsKt.debugEtp(log, send);
        ctx.close();
    }

    /**
     * Runs when the handler joins a pipeline, giving exceptionCaught a promise to fail.
     */
    @Override
    public final void handlerAdded(ChannelHandlerContext ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.handshakePromise = ctx.newPromise();
    }
}
