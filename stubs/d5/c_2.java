package d5;

/**
 * Stand-in under the decompiler's name d5.c_2: Firebase Crashlytics' ReportQueue (not served by
 * Maven Central), as DnsUdpWorker mode 1 (R8's merged copy of its queue worker) uses it: a the
 * rate per minute, b the back-off base, a() the current step, i.e the queued-report counter and
 * b(report, completion) the send. No file builds one; the send hands the report to the sender set
 * on the queue.
 */
public class c_2 {
    public double a;
    public double b;
    public final Counter i = new Counter();
    public java.util.function.BiConsumer<W4.a_2, s4.h> sender;

    /** The step of the back-off (the number of reports sent since the counter was reset). */
    public int a() {
        return ((java.util.concurrent.atomic.AtomicInteger) i.e).get();
    }

    /** Sends the report through the queue's sender. */
    public void b(W4.a_2 report, s4.h completion) {
        sender.accept(report, completion);
    }

    /** The queue's counter holder: e is its AtomicInteger. */
    public static final class Counter {
        public Object e = new java.util.concurrent.atomic.AtomicInteger();
    }
}
