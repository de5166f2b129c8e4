/*
 * Buffers outgoing packets in a lock-free queue and writes them to a FileChannel from whichever
 * thread calls run. enqueue copies each packet into its own ByteBuffer and counts it in
 * queuedCount. run polls the queue, lowers the count and hands each buffer to writeFully, which
 * retries failed writes with backoff. When running is cleared or the thread is interrupted, run
 * falls through to a drain pass that gives each still-queued buffer one write attempt.
 */
package app.proxy;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import logging.LogSink;
import logging.LogTags;
import app.util2.AppUtilsKt;

public final class ClientPacketWriter implements Runnable {
    public final FileChannel channel;
    public final ConcurrentLinkedQueue queue;
    public final AtomicInteger queuedCount;
    public volatile boolean running;

    public ClientPacketWriter(FileChannel channel) {
        this.channel = channel;
        this.queue = new ConcurrentLinkedQueue();
        this.running = true;
        this.queuedCount = new AtomicInteger(0);
    }

    public final void enqueue(byte[] packet) {
        // The limit reads queuedCount rather than queue.size(), which on ConcurrentLinkedQueue
        // walks every node; at 1024 counted packets the new packet is logged and dropped.
        if (this.queuedCount.get() >= 1024) {
            LogTags.logger.warn("Packet queue is full, discarding packet of size %d", packet.length);
            return;
        }
        // The clone lets the caller reuse its array after enqueue returns without altering bytes
        // waiting in the queue.
        this.queue.offer(ByteBuffer.wrap((byte[]) packet.clone()));
        this.queuedCount.incrementAndGet();
    }

    public final void writeFully(ByteBuffer byteBuffer) throws InterruptedException {
        int delayMs = 50;
        int retries = 0;
        while (byteBuffer.hasRemaining() && this.running) {
            try {
                // A zero-byte write is not an error: it sleeps 1 ms and tries again without using
                // up a retry.
                if (this.channel.write(byteBuffer) == 0) {
                    TimeUnit.MILLISECONDS.sleep(1L);
                } else {
                    // progress was made, so the retry budget starts over
                    delayMs = 50;
                    retries = 0;
                }
            } catch (IOException e) {
                // Backoff trace: failures 1 to 4 sleep 50, 100, 200 and 400 ms, with the delay
                // capped at 500, and the fifth consecutive failure abandons the rest of the
                // buffer.
                retries++;
                LogTags.logger.error("Error writing to client channel (retry %d/%d)", e, Integer.valueOf(retries), 5);
                if (retries >= 5) {
                    AppUtilsKt.debugEtp(LogTags.logger, "Max retries reached. Dropping packet with %d bytes remaining", byteBuffer.remaining());
                    return;
                } else {
                    TimeUnit.MILLISECONDS.sleep(delayMs);
                    delayMs = (int) Math.min(delayMs * 2, 500.0d);
                }
            }
        }
    }

    @Override
    public final void run() {
        ByteBuffer byteBuffer = null;
        while (this.running && !Thread.interrupted()) {
            try {
                byteBuffer = (ByteBuffer) this.queue.poll();
                if (byteBuffer == null) {
                    TimeUnit.MILLISECONDS.sleep(5L);
                } else {
                    // The count drops before the write, so a slot under enqueue's 1024 limit frees
                    // as soon as a packet leaves the queue, even while writeFully still retries
                    // it.
                    this.queuedCount.decrementAndGet();
                    writeFully(byteBuffer);
                }
            } catch (InterruptedException e) {
                // Restoring the interrupt flag, which Thread.interrupted() or sleep cleared, keeps
                // it visible after run; the loop then exits into the drain.
                Thread.currentThread().interrupt();
                LogTags.logger.warn("Writer thread interrupted");
                break;
            } catch (Exception e) {
                LogTags.logger.error("Unexpected error in packet writer thread", e);
                // byteBuffer still holds the last polled buffer, so one whose write threw an
                // unchecked exception returns to the tail with its position kept and its count
                // restored.
                if (byteBuffer != null && byteBuffer.hasRemaining()) {
                    this.queue.offer(byteBuffer);
                    this.queuedCount.incrementAndGet();
                }
            }
        }
        LogTags.logger.info("Draining %d remaining packets", Integer.valueOf(this.queuedCount.get()));
        int drained = 0;
        // The drain writes each buffer once with no retry, so a partial write leaves the rest
        // unsent, and queuedCount is not lowered here.
        while (true) {
            ByteBuffer pending = (ByteBuffer) this.queue.poll();
            if (pending != null) {
                drained++;
                try {
                    FileChannel channel = this.channel;
                    channel.write(pending);
                } catch (IOException e) {
                    LogTags.logger.error("Failed to write packet during shutdown", e);
                }
            } else {
                LogSink logSink = LogTags.logger;
                logSink.info("Drained %d packets during shutdown", Integer.valueOf(drained));
                AppUtilsKt.debugEtp(logSink, "ClientPacketWriterImpl shutdown complete");
                return;
            }
        }
    }
}
