/*
 * Shared singleton that collects raw packet byte arrays in arrival order.
 */
package app.proxy2;

import java.util.LinkedList;

public final class PacketQueue {
    public static final PacketQueue INSTANCE;
    public LinkedList packets;

    static {
        PacketQueue packetQueue = new PacketQueue();
        packetQueue.packets = new LinkedList();
        INSTANCE = packetQueue;
    }

    /**
     * Synchronized on the instance, so concurrent producers do not corrupt the linked list.
     */
    public final synchronized void addPacket(byte[] packet) {
        this.packets.add(packet);
    }
}
