/*
 * Holds the mutable per-connection record (dimensions, bitrate, counters, timestamps, two byte
 * buffers, the attached channel, encoder and decoder) as public fields that other code reads and
 * writes directly.
 */
package app.network2;

import io.netty.channel.Channel;

import java.io.ByteArrayOutputStream;

import header.TcpHeaderState;
import segment.SegmentState;

public final class ConnectionState {
    public int bitrate;
    public final ByteArrayOutputStream sendBuffer;
    public Channel channel;
    public int frameCount;
    public int pendingCount;
    public int height;
    public long bytesSent;
    public long startTimeNanos;
    public final ByteArrayOutputStream receiveBuffer;
    public int streamType;
    public final String name;
    public int width;
    public int retryCount;
    public boolean closed;
    public int errorCount;
    public int sentCount;
    public long lastSeenTime;
    public long lastTime;
    public final Boolean enabled;
    /**
     * Volatile, so a write on one thread is seen by another without locking; the other flags and
     * counters carry no such guarantee.
     */
    public volatile boolean stopped;
    public TcpHeaderState encoder;
    public SegmentState decoder;

    /**
     * Every counter starts at zero and both buffers start empty; the third argument is stored in
     * streamType, and flag is boxed into enabled.
     */
    public ConnectionState(int w, int h, int fps, int bit, String str, boolean flag) {
        this.width = 0;
        this.height = 0;
        this.bitrate = 0;
        this.streamType = 0;
        this.startTimeNanos = 0L;
        this.lastSeenTime = 0L;
        this.lastTime = 0L;
        this.sentCount = 0;
        this.pendingCount = 0;
        this.errorCount = 0;
        this.retryCount = 0;
        this.frameCount = 0;
        this.closed = false;
        this.stopped = false;
        this.bytesSent = 0L;
        this.sendBuffer = new ByteArrayOutputStream();
        this.receiveBuffer = new ByteArrayOutputStream();
        this.width = w;
        this.height = h;
        this.streamType = fps;
        this.bitrate = bit;
        this.name = str;
        this.enabled = Boolean.valueOf(flag);
    }
}
