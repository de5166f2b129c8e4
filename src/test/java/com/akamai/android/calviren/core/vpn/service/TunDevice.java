package com.akamai.android.calviren.core.vpn.service;

import android.net.ProxyInfo;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The tun interface under Robolectric: VpnService.Builder.establish hands back one end of a
 * connected pair of loopback UDP sockets, non-blocking like a tun descriptor, so the service reads
 * and writes packets through a real file descriptor (one datagram is one packet); the test holds
 * the other end as the device's network stack. The builder's settings are kept as given (the
 * platform's own checks call libcore methods the JVM lacks).
 */
@Implements(VpnService.Builder.class)
public class TunDevice {
    private static volatile TunDevice current;

    @RealObject
    private VpnService.Builder builder;

    private final List<String> pendingAddresses = new ArrayList<>();
    private final List<String> pendingRoutes = new ArrayList<>();
    private final List<String> pendingDnsServers = new ArrayList<>();
    public ProxyInfo httpProxy;
    public int mtu;

    private DatagramChannel serviceEnd;
    private DatagramChannel deviceEnd;
    public List<String> routes = new ArrayList<>();
    public List<String> addresses = new ArrayList<>();
    public List<String> dnsServers = new ArrayList<>();

    /** The interface the service established last, or null. */
    public static TunDevice current() {
        return current;
    }

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        pendingAddresses.add(address + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        pendingRoutes.add(address + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        pendingDnsServers.add(address);
        return builder;
    }

    @Implementation
    protected VpnService.Builder setMtu(int mtu) {
        this.mtu = mtu;
        return builder;
    }

    @Implementation
    protected VpnService.Builder setHttpProxy(ProxyInfo proxyInfo) {
        this.httpProxy = proxyInfo;
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        serviceEnd = DatagramChannel.open();
        serviceEnd.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        deviceEnd = DatagramChannel.open();
        deviceEnd.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        serviceEnd.connect(deviceEnd.getLocalAddress());
        deviceEnd.connect(serviceEnd.getLocalAddress());
        serviceEnd.configureBlocking(false);
        deviceEnd.configureBlocking(true);
        routes = new ArrayList<>(pendingRoutes);
        addresses = new ArrayList<>(pendingAddresses);
        dnsServers = new ArrayList<>(pendingDnsServers);
        current = this;
        return new ParcelFileDescriptor(descriptorOf(serviceEnd));
    }

    /** Writes one packet into the tunnel, as an app on the device sends it. */
    public void send(byte[] packet) throws IOException {
        deviceEnd.write(ByteBuffer.wrap(packet));
    }

    /** The next packet the service writes into the tunnel, or null when none comes in time. */
    public byte[] receive(long timeout, TimeUnit unit) throws IOException {
        deviceEnd.socket().setSoTimeout((int) unit.toMillis(timeout));
        byte[] buffer = new byte[65536];
        java.net.DatagramPacket packet = new java.net.DatagramPacket(buffer, buffer.length);
        try {
            deviceEnd.socket().receive(packet);
        } catch (java.net.SocketTimeoutException e) {
            return null;
        }
        byte[] result = new byte[packet.getLength()];
        System.arraycopy(buffer, 0, result, 0, result.length);
        return result;
    }

    /**
     * The JDK keeps a channel's descriptor private; it is read through sun.misc.Unsafe, which the
     * jdk.unsupported module exports, since the JDK opens no API for it.
     */
    private static FileDescriptor descriptorOf(DatagramChannel channel) {
        try {
            Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
            Field fd = Class.forName("sun.nio.ch.DatagramChannelImpl").getDeclaredField("fd");
            return (FileDescriptor) unsafe.getObject(channel, unsafe.objectFieldOffset(fd));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
