/*
 * Worker that moves bytes gathered in each ConnectionState's receiveBuffer out to its Netty
 * channel, one session per take from pendingSessions. Sessions with enabled set go through
 * sendBuffered, which collects bytes in a per-session ByteBuffer from sessionBuffers and writes
 * only once a whole TLS record is present. Other sessions have their bytes written as they are.
 * Sessions whose channel is still null go back to the tail for a limited time, and I/O failures
 * put the session back at the head. Every write waits on its ChannelFuture, so writes happen one
 * at a time on this thread.
 */
package app.proxy;

import A.V_2;

import logging.LogSink;
import logging.LogTags;
import app.network.ConditionalMapper;
import app.network2.ConnectionState;
import app.util2.AppUtilsKt;
import app.util3.ComposeUtils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOutboundInvoker;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

import kotlin.jvm.internal.Intrinsics;

public final class ElveTixTlsWriter implements Runnable {
    /**
     * A deque, so failed sessions can be retried first with addFirst while sessions waiting for a
     * channel go to the back with addLast.
     */
    public final LinkedBlockingDeque pendingSessions = new LinkedBlockingDeque();
    /**
     * Per-session reassembly buffers, created on first use and kept between calls in write mode:
     * position after the buffered bytes, limit at capacity.
     */
    public final ConcurrentHashMap sessionBuffers = new ConcurrentHashMap();
    public volatile boolean stopped;

    /**
     * Returns true only after a complete record was written; false means more bytes are needed or
     * the write failed, and run stops draining the session on either.
     */
    public final boolean sendBuffered(ConnectionState connectionState, byte[] data) {
        ConcurrentHashMap buffers = this.sessionBuffers;
        ConditionalMapper conditionalMapper = new ConditionalMapper(8);
        Object computed = buffers.computeIfAbsent(connectionState, new m7.a_2(3, conditionalMapper));
        Intrinsics.checkNotNullExpressionValue(computed, "computeIfAbsent(...)");
        ByteBuffer byteBuffer = (ByteBuffer) computed;
        // When the new chunk does not fit, the partial record already held is discarded and
        // assembly restarts from this chunk.
        if (byteBuffer.remaining() < data.length) {
            LogSink logSink = LogTags.logger;
            String str = connectionState.name;
            if (str == null || str.length() == 0) {
                str = ComposeUtils.formatIpv4Address(connectionState.streamType);
                Intrinsics.checkNotNull(str);
            }
            logSink.alert(V_2.i("TRANSPARENT_PROXY TLS buffer overflow for ", str, ", resetting buffer."));
            byteBuffer.clear();
        }
        byteBuffer.put(data);
        // flip switches to read mode: position 0, limit at the number of bytes held.
        byteBuffer.flip();
        // a TLS record header is 5 bytes; bytes 3 and 4 hold the record length
        if (byteBuffer.remaining() >= 5) {
            int position = byteBuffer.position();
            byteBuffer.position(position + 3);
            // The & 255 masks stop sign extension: bytes 0x01 0x00 give length 256 and a need for
            // 261 bytes, while an unmasked 0x80 would read as -128.
            int lengthHigh = byteBuffer.get() & 255;
            int recordLength = (lengthHigh << 8) | (byteBuffer.get() & 255);
            byteBuffer.position(position);
            if (byteBuffer.remaining() >= recordLength + 5) {
                // The copy takes every byte from 0 to limit, so bytes past the first record are
                // sent along with it.
                byte[] record = new byte[byteBuffer.limit()];
                byteBuffer.get(record);
                byteBuffer.clear();
                try {
                    ByteBuf wrapped = Unpooled.wrappedBuffer(record);
                    ChannelOutboundInvoker channel = connectionState.channel;
                    if (channel != null) {
                        ChannelFuture future = channel.writeAndFlush(wrapped);
                        if (future != null) {
                            // await blocks this thread until the write completes; a null channel
                            // skips the write yet still returns true.
                            future.await();
                        }
                    }
                    // Right after clear the position is 0, so the map entry is removed and the
                    // next call starts a new buffer.
                    if (byteBuffer.position() == 0) {
                        this.sessionBuffers.remove(connectionState);
                    }
                    return true;
                } catch (Exception e) {
                    LogSink logSink = LogTags.logger;
                    String str = connectionState.name;
                    if (str == null || str.length() == 0) {
                        str = ComposeUtils.formatIpv4Address(connectionState.streamType);
                        Intrinsics.checkNotNull(str);
                    }
                    logSink.error("TRANSPARENT_PROXY Failed writing TLS for ".concat(str), e);
                    connectionState.stopped = true;
                    this.sessionBuffers.remove(connectionState);
                    return false;
                }
            }
        }
        // record incomplete: keep appending after the bytes already buffered
        byteBuffer.position(byteBuffer.limit());
        byteBuffer.limit(byteBuffer.capacity());
        return false;
    }

    @Override
    public final void run() {
        String abortedName;
        while (!this.stopped) {
            try {
                // take blocks until a session is queued; stopped is checked only between sessions.
                ConnectionState connectionState = (ConnectionState) this.pendingSessions.take();
                try {
                    if (connectionState.channel != null) {
                        // The loop repeats while bytes keep arriving but ends after a false from
                        // sendBuffered, leaving any newer bytes in receiveBuffer for a later pass.
                        while (connectionState.receiveBuffer.size() > 0) {
                            if (connectionState.enabled) {
                                byte[] sendingData;
                                // Copy and reset run under the session's monitor, so code
                                // appending while holding the same lock cannot add bytes between
                                // them that reset would erase.
                                synchronized (connectionState) {
                                    sendingData = connectionState.receiveBuffer.toByteArray();
                                    connectionState.receiveBuffer.reset();
                                }
                                Intrinsics.checkNotNullExpressionValue(sendingData, "getSendingData(...)");
                                if (!sendBuffered(connectionState, sendingData)) {
                                    break;
                                }
                            } else {
                                byte[] sendingData;
                                synchronized (connectionState) {
                                    sendingData = connectionState.receiveBuffer.toByteArray();
                                    connectionState.receiveBuffer.reset();
                                }
                                ByteBuf wrapped = Unpooled.wrappedBuffer(sendingData);
                                Intrinsics.checkNotNullExpressionValue(wrapped, "wrappedBuffer(...)");
                                ChannelOutboundInvoker channel = connectionState.channel;
                                ChannelFuture future = null;
                                if (channel != null) {
                                    ChannelFuture written = channel.writeAndFlush(wrapped);
                                    if (written != null) {
                                        future = written.await();
                                    }
                                }
                                LogSink logSink = LogTags.logger;
                                String str = connectionState.name;
                                if (str == null || str.length() == 0) {
                                    str = ComposeUtils.formatIpv4Address(connectionState.streamType);
                                    Intrinsics.checkNotNull(str);
                                }
                                AppUtilsKt.debugEtp(logSink, "TRANSPARENT_PROXY  " + str + "  writing to neveda " + future + " ");
                            }
                        }
                    } else {
                        LogSink logSink = LogTags.logger;
                        String str = connectionState.name;
                        if (str == null || str.length() == 0) {
                            str = ComposeUtils.formatIpv4Address(connectionState.streamType);
                            Intrinsics.checkNotNull(str);
                        }
                        AppUtilsKt.debugEtp(logSink, "TRANSPARENT_PROXY trying to write data to socket but channel is not active yet. Session " + str + " has data ? " + (connectionState.receiveBuffer.size() > 0) + " ");
                        // bytesSent is compared as a millisecond time: with now 5000 and bytesSent
                        // 4200 the gap is 800 and the session is requeued; at 1000 or more, or
                        // once stopped, it is dropped with a log.
                        long now = System.currentTimeMillis();
                        if (!connectionState.stopped && now - connectionState.bytesSent < 1000) {
                            this.pendingSessions.addLast(connectionState);
                        } else {
                            String name = connectionState.name;
                            if (name == null || name.length() == 0) {
                                abortedName = ComposeUtils.formatIpv4Address(connectionState.streamType);
                                Intrinsics.checkNotNull(abortedName);
                            } else {
                                abortedName = name;
                            }
                            AppUtilsKt.debugEtp(logSink, "channel is null and connection aborted, so will not retry for " + abortedName);
                        }
                        // Sleeping 10 ms in both cases keeps a session waiting for its channel
                        // from spinning this thread.
                        Thread.sleep(10L);
                    }
                } catch (Exception e) {
                    // An IOException puts the session at the head, retried first after 10 ms; any
                    // other exception marks it stopped without requeuing.
                    if (e instanceof IOException) {
                        LogTags.logger.exception(e);
                        this.pendingSessions.addFirst(connectionState);
                        Thread.sleep(10L);
                    } else {
                        LogTags.logger.exception(e);
                        connectionState.stopped = true;
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt is only logged; the loop keeps going while stopped is false.
                LogTags.logger.exception(e);
            }
        }
    }
}
