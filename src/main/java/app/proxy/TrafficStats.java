/*
 * Process-wide traffic counters: atomic totals for connections and bytes sent, plus a bounded
 * sample list guarded by samplesLock.
 */
package app.proxy;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

public abstract class TrafficStats {
    public static final AtomicInteger connections = new AtomicInteger(0);
    public static final AtomicLong bytesSent = new AtomicLong(0L);
    public static final ArrayList<Long> samples = new ArrayList<Long>();
    /**
     * ArrayList is not thread-safe, so any access to samples, reads included, has to hold
     * samplesLock.
     */
    public static final ReentrantLock samplesLock = new ReentrantLock();

    public static void addBytes(long bytes) {
        bytesSent.addAndGet(bytes);
    }

    // keeps only the most recent 1000 samples
    public static void recordSample(long sample) {
        ReentrantLock lock = samplesLock;
        lock.lock();
        try {
            ArrayList list = samples;
            list.add(Long.valueOf(sample));
            if (list.size() > 1000) {
                // remove(0) is the int-index overload and drops the oldest element; at 1001
                // entries the list returns to 1000.
                list.remove(0);
            }
        } finally {
            lock.unlock();
        }
    }
}
