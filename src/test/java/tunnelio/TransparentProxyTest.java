package tunnelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.ParcelFileDescriptor;

import app.dns2.DnsAuthenticationToken;
import app.dns2.DnsCache;
import app.dns2.GlobalState;
import app.etp2.DomainEtpStatus;
import app.network2.ConnectionHolder;
import app.network2.PacketRouter;
import app.proxy.ClientPacketWriter;
import app.proxy.ElveTixTlsWriter;
import app.proxy.ProxyStandIns;

import com.akamai.android.calviren.core.vpn.service.TunDevice;

import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.datetime.Instant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.proxy.ProtectiveProxyStandin;

/**
 * The transparent TLS proxy as MyVpnService wires it when threat protection is on (the packet
 * writer and TLS writer threads, the connection holder handed to the packet loop): the device's
 * TCP connection to the synthetic address of an internal name is answered by the packet loop and
 * carried through the protective-proxy stand-in (CONNECT with the bearer token) to the host; the
 * host's bytes come back into the tun as TCP data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TunDevice.class)
public class TransparentProxyTest {
    static {
        // Netty as on Android, where it has no sun.misc.Unsafe and so hands out heap buffers (the
        // handler reads the received bytes through ByteBuffer.array()).
        System.setProperty("io.netty.noUnsafe", "true");
        System.setProperty("io.netty.noPreferDirect", "true");
    }

    private ProxyStandIns standIns;
    private ProtectiveProxyStandin protective;
    private ServerSocket intranet;
    private Thread loop;
    private Thread writerThread;
    private Thread readerThread;
    private TunDevice tun;

    /**
     * A TCP segment from the device (100.64.0.1:[port]) to the synthetic address 100.96.0.9:443,
     * with the given TCP options (a multiple of 4 bytes) before its payload.
     */
    private static byte[] segment(int port, int flags, long seq, long ack, byte[] options, byte[] payload) {
        int length = 40 + options.length + payload.length;
        ByteBuffer packet = ByteBuffer.allocate(length);
        packet.put((byte) 0x45).put((byte) 0).putShort((short) length).putInt(0).put((byte) 64).put((byte) 6).putShort((short) 0);
        packet.put(new byte[]{100, 64, 0, 1}).put(new byte[]{100, 96, 0, 9});
        packet.putShort((short) port).putShort((short) 443).putInt((int) seq).putInt((int) ack).put((byte) ((5 + options.length / 4) << 4)).put((byte) flags).putShort((short) 65535).putInt(0);
        packet.put(options).put(payload);
        return packet.array();
    }

    @Before
    public void start() throws Exception {
        standIns = new ProxyStandIns();
        intranet = standIns.intranet;
        protective = standIns.protective;
        GlobalState.enabled = true;
        GlobalState.hostName = "127.0.0.1";
        GlobalState.authToken = new DnsAuthenticationToken("dns-answer-token", "proxy-bearer-token",
                Instant.Companion.fromEpochMilliseconds(System.currentTimeMillis() + 3_600_000));
        // The internal name's answer as the DNS path cached it, with its synthetic address.
        DnsCache.addRecord("intranet.example", new DomainEtpStatus(300, "intranet.example", "100.96.0.9", "ETPI", "100.96.0.9"));

        PacketLoop packets = new PacketLoop();
        ParcelFileDescriptor descriptor = packets.descriptor;
        tun = packets.tun;
        // As MyVpnService.startVpn wires the transparent proxy when threat protection is on.
        FileChannel channel = new FileOutputStream(descriptor.getFileDescriptor()).getChannel();
        ClientPacketWriter packetWriter = new ClientPacketWriter(channel);
        PacketRouter.instance.packetWriter = packetWriter;
        ElveTixTlsWriter tlsWriter = new ElveTixTlsWriter();
        PacketRouter.instance.tlsWriter = tlsWriter;
        writerThread = new Thread(tlsWriter);
        readerThread = new Thread(packetWriter);
        ConnectionHolder holder = ConnectionHolder.instance;
        holder.writer = packetWriter;
        writerThread.start();
        readerThread.start();

        loop = packets.start(List.of(), new DataStore(null, null, null, null, null, null), List.of(), holder);
    }

    @After
    public void stop() throws Exception {
        loop.interrupt();
        writerThread.interrupt();
        readerThread.interrupt();
        loop.join(5000);
        standIns.close();
    }

    private static long u32(byte[] packet, int offset) {
        return ByteBuffer.wrap(packet, offset, 4).getInt() & 0xffffffffL;
    }

    /**
     * Opens a connection from [port], sends one TLS application-data record in a data segment that carries
     * [options], and returns what came back into the tun as the host's echo.
     */
    private byte[] echo(int port, byte[] record, byte[] options) throws Exception {
        tun.send(segment(port, 0x02, 5000, 0, new byte[0], new byte[0]));
        byte[] synAck = tun.receive(10, TimeUnit.SECONDS);
        assertNotNull(synAck);
        assertEquals(0x12, synAck[33] & 0xff);
        assertEquals(5001, u32(synAck, 28));
        long serverSeq = u32(synAck, 24) + 1;

        tun.send(segment(port, 0x18, 5001, serverSeq, options, record));
        byte[] echoed = null;
        long deadline = System.currentTimeMillis() + 15_000;
        while (echoed == null && System.currentTimeMillis() < deadline) {
            byte[] packet = tun.receive(1, TimeUnit.SECONDS);
            if (packet != null && packet.length > 40) {
                echoed = java.util.Arrays.copyOfRange(packet, 40, packet.length);
            }
        }
        return echoed;
    }

    @Test
    public void aConnectionToAnInternalNamesSyntheticAddressGoesThroughTheProtectiveProxy() throws Exception {
        // One TLS application-data record from the device, echoed by the host.
        byte[] record = {0x17, 0x03, 0x03, 0x00, 0x05, 'h', 'e', 'l', 'l', 'o'};
        assertArrayEquals(record, echo(40002, record, new byte[0]));
        ProtectiveProxyStandin.Request request = protective.requests.get(0);
        assertEquals("CONNECT", request.method);
        assertEquals("intranet.example:443", request.target);
        assertEquals("Bearer proxy-bearer-token", request.headers.get("Aka-ETP-Proxy-Authorization"));
    }

    @Test
    public void aSegmentWithTimestampOptionsCarriesOnlyItsData() throws Exception {
        // NOP, NOP and a timestamp option, as a device's TCP stack sends on every segment.
        byte[] timestamps = {1, 1, 8, 10, 0, 0, 0, 7, 0, 0, 0, 0};
        byte[] record = {0x17, 0x03, 0x03, 0x00, 0x03, 'a', 'c', 'k'};
        assertArrayEquals(record, echo(40003, record, timestamps));
    }
}
