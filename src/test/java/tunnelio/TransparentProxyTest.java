package tunnelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.ParcelFileDescriptor;

import app.dns2.DnsAuthenticationToken;
import app.dns2.DnsCache;
import app.dns2.GlobalState;
import app.dns2.Packet;
import app.etp2.DomainEtpStatus;
import app.network2.ConnectionHolder;
import app.network2.PacketRouter;
import app.proxy.ClientPacketWriter;
import app.proxy.ElveTixTlsWriter;
import app.proxy.ProtectiveProxyPort;

import android.net.VpnService;
import com.akamai.android.calviren.core.vpn.service.TunDevice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.datetime.Instant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    private static SSLContext tls;
    private ProtectiveProxyStandin protective;
    private ServerSocket intranet;
    private Thread loop;
    private Thread writerThread;
    private Thread readerThread;
    private TunDevice tun;

    private static SSLContext tls() throws Exception {
        if (tls == null) {
            // One certificate for the whole test run: a store that another test made is reused, so
            // what was built trusting it (the tunnel's and the TLS proxy's clients) keeps working.
            String made = System.getProperty("javax.net.ssl.trustStore");
            File store = made != null && new File(made).exists() ? new File(made) : File.createTempFile("standin", ".p12");
            if (!store.equals(made == null ? null : new File(made))) {
                store.delete();
                new ProcessBuilder("keytool", "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                    "-dname", "CN=standin", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-validity", "2",
                    "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "standin")
                    .inheritIO().start().waitFor();
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, "standin".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "standin".toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keys);
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            System.setProperty("javax.net.ssl.trustStore", store.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "standin");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        SSLContext.setDefault(tls);
        return tls;
    }

    private static ServerSocket echoServer() throws Exception {
        ServerSocket server = new ServerSocket(0);
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    OutputStream out = socket.getOutputStream();
                    byte[] buffer = new byte[1024];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        out.flush();
                    }
                } catch (Exception e) {
                    // next connection
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    /** A TCP segment from the device (100.64.0.1:40002) to the synthetic address 100.96.0.9:443. */
    private static byte[] segment(int flags, long seq, long ack, byte[] payload) {
        ByteBuffer packet = ByteBuffer.allocate(40 + payload.length);
        packet.put((byte) 0x45).put((byte) 0).putShort((short) (40 + payload.length)).putInt(0).put((byte) 64).put((byte) 6).putShort((short) 0);
        packet.put(new byte[]{100, 64, 0, 1}).put(new byte[]{100, 96, 0, 9});
        packet.putShort((short) 40002).putShort((short) 443).putInt((int) seq).putInt((int) ack).put((byte) 0x50).put((byte) flags).putShort((short) 65535).putInt(0);
        packet.put(payload);
        return packet.array();
    }

    @Before
    public void start() throws Exception {
        intranet = echoServer();
        protective = new ProtectiveProxyStandin(tls(), 0)
                .route("intranet.example", new InetSocketAddress("127.0.0.1", intranet.getLocalPort()));
        System.setProperty(ProtectiveProxyPort.PROPERTY, String.valueOf(protective.port()));
        GlobalState.enabled = true;
        GlobalState.hostName = "127.0.0.1";
        GlobalState.authToken = new DnsAuthenticationToken("dns-answer-token", "proxy-bearer-token",
                Instant.Companion.fromEpochMilliseconds(System.currentTimeMillis() + 3_600_000));
        // The internal name's answer as the DNS path cached it, with its synthetic address.
        DnsCache.addRecord("intranet.example", new DomainEtpStatus(300, "intranet.example", "100.96.0.9", "ETPI", "100.96.0.9"));

        VpnService service = Robolectric.buildService(VpnService.class).get();
        ParcelFileDescriptor descriptor = service.new Builder().establish();
        tun = TunDevice.current();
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

        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        TunnelRunnable runnable = new TunnelRunnable(descriptor.getFileDescriptor(), List.of(),
                new DataStore(null, null, null, null, null, null), List.of(), holder,
                new ConcurrentLinkedQueue<Packet>(), new ConcurrentLinkedQueue<Packet>(),
                (code, host) -> kotlin.Unit.INSTANCE, blocked -> kotlin.Unit.INSTANCE, new ConcurrentLinkedQueue<ByteBuffer>(), null,
                new ConcurrentLinkedQueue<Packet>(), result -> kotlin.Unit.INSTANCE, scope, () -> kotlin.Unit.INSTANCE,
                message -> kotlin.Unit.INSTANCE);
        loop = new Thread(new tunneltask.TunnelTask(runnable), "VPNRUNNABLE");
        loop.start();
    }

    @After
    public void stop() throws Exception {
        loop.interrupt();
        writerThread.interrupt();
        readerThread.interrupt();
        loop.join(5000);
        protective.close();
        intranet.close();
        System.clearProperty(ProtectiveProxyPort.PROPERTY);
    }

    private static long u32(byte[] packet, int offset) {
        return ByteBuffer.wrap(packet, offset, 4).getInt() & 0xffffffffL;
    }

    @Test
    public void aConnectionToAnInternalNamesSyntheticAddressGoesThroughTheProtectiveProxy() throws Exception {
        tun.send(segment(0x02, 5000, 0, new byte[0]));
        byte[] synAck = tun.receive(10, TimeUnit.SECONDS);
        assertNotNull(synAck);
        assertEquals(0x12, synAck[33] & 0xff);
        assertEquals(5001, u32(synAck, 28));
        long serverSeq = u32(synAck, 24) + 1;

        // One TLS application-data record from the device, echoed by the host.
        byte[] record = {0x17, 0x03, 0x03, 0x00, 0x05, 'h', 'e', 'l', 'l', 'o'};
        tun.send(segment(0x18, 5001, serverSeq, record));
        byte[] echoed = null;
        long deadline = System.currentTimeMillis() + 15_000;
        while (echoed == null && System.currentTimeMillis() < deadline) {
            byte[] packet = tun.receive(1, TimeUnit.SECONDS);
            if (packet != null && packet.length > 40) {
                echoed = java.util.Arrays.copyOfRange(packet, 40, packet.length);
            }
        }
        assertArrayEquals(record, echoed);
        ProtectiveProxyStandin.Request request = protective.requests.get(0);
        assertEquals("CONNECT", request.method);
        assertEquals("intranet.example:443", request.target);
        assertEquals("Bearer proxy-bearer-token", request.headers.get("Aka-ETP-Proxy-Authorization"));
    }
}
