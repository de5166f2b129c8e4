/*
 * Shared non-blocking FIFO of ByteBuffers, reachable statically from any thread.
 */
package app.dns2;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class RequestQueue {
	public static final ConcurrentLinkedQueue<ByteBuffer> queue = new ConcurrentLinkedQueue<ByteBuffer>();
}
