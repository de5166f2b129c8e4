/*
 * Starts the real HttpProxy against a loopback protective proxy and an echoing intranet server
 * from ProxyStandIns, then sends CONNECT requests and checks the tunnel and the path it took.
 * start sets the static GlobalState and DnsCache the proxy reads and builds its
 * InventoryRepository configuration. It then publishes the instance, runs it on its executor and
 * waits until it both listens and has resolved its own host name. stop shuts it down and clears
 * the static instance so no later test finds it.
 */
package app.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.dns2.DnsAuthenticationToken;
import app.dns2.DnsCache;
import app.dns2.GlobalState;
import app.etp2.DomainEtpStatus;

import android.net.VpnService;

import inventory.InventoryRepository;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentLinkedQueue;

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
 * The local HTTP proxy as MyVpnService.startHttpProxy starts it (its configuration holder, then
 * HttpProxy on its own executor), against the protective-proxy stand-in on loopback (its port is
 * the calviren.proxy.port setting). The protective proxy's address is what the proxy itself
 * resolves for the ETP region (updateNevadaIp over the DNS cache). Names the DNS path tagged
 * internal (ETPI) go through the protective proxy; others (here ETPA-E) go direct.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalProxyTest {
    private ProxyStandIns standIns;
    private ProtectiveProxyStandin protective;
    private ServerSocket intranet;
    private HttpProxy proxy;

    @Before
    public void start() throws Exception {
        // Creates both loopback servers: intranet accepts the tunnelled connections, and
        // protective records what reaches it in requests.
        standIns = new ProxyStandIns();
        intranet = standIns.intranet;
        protective = standIns.protective;

        // The ETP state the service's loaders leave: on, the region (the protective proxy's name),
        // the bearer token; the answer tags the DNS path cached.
        GlobalState.enabled = true;
        GlobalState.region = "proxy.example";
        // Starts empty so the wait loop below can tell when the proxy has written the address it
        // resolved for the region.
        GlobalState.hostName = "";
        // The token expires one hour (3,600,000 ms) from now, so it stays valid through the test;
        // its second value is the one sent as the bearer token.
        GlobalState.authToken = new DnsAuthenticationToken("dns-answer-token", "proxy-bearer-token",
                Instant.Companion.fromEpochMilliseconds(System.currentTimeMillis() + 3_600_000));
        DnsCache.addRecord("proxy.example", new DomainEtpStatus("proxy.example", "127.0.0.1", "ETPI", 300));
        // Tagged ETPI, so a CONNECT to this name goes through the protective proxy.
        DnsCache.addRecord("intranet.example", new DomainEtpStatus("intranet.example", "10.1.1.1", "ETPI", 300));
        DnsCache.addRecord("public.example", new DomainEtpStatus("public.example", "127.0.0.1", "ETPA-E", 300));

        // As MyVpnService.startHttpProxy builds and starts it (the service's issue and event
        // callbacks stand as plain functions here).
        VpnService service = Robolectric.buildService(VpnService.class).get();
        InventoryRepository config = new InventoryRepository(0);
        config.vpnService = service;
        config.deviceToNetworkDoTQueue = new ConcurrentLinkedQueue<>();
        config.deviceToNetworkDoUQueue = new ConcurrentLinkedQueue<>();
        // Kotlin function types called from Java must return kotlin.Unit, hence Unit.INSTANCE;
        // both callbacks ignore their arguments.
        config.issueHandler = (code, host) -> kotlin.Unit.INSTANCE;
        config.eventHandler = blocked -> kotlin.Unit.INSTANCE;
        proxy = new HttpProxy(config);
        // Published so code that looks up the running proxy through instanceRef finds this one;
        // stop sets it back to null.
        HttpProxy.instanceRef.set(proxy);
        // submit runs the proxy on its own executor, so start carries on while the proxy binds its
        // port.
        proxy.executor.submit(proxy);
        long deadline = System.currentTimeMillis() + 10_000;
        while ((proxy.localPort == -1 || !"127.0.0.1".equals(GlobalState.hostName)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
    }

    @After
    public void stop() throws Exception {
        // stopServer comes first, then shutdownNow interrupts the executor's thread, and only then
        // is the static instance cleared and the servers closed.
        proxy.stopServer();
        proxy.executor.shutdownNow();
        HttpProxy.instanceRef.set(null);
        standIns.close();
    }

    /**
     * Reads one byte at a time up to and including the four bytes 0x0d 0x0a 0x0d 0x0a, or to end
     * of stream, and returns the bytes as text.
     */
    private static String readHead(InputStream in) throws Exception {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last = 0;
        while (last != 0x0d0a0d0a) {
            int b = in.read();
            if (b < 0) {
                break;
            }
            head.write(b);
            // last keeps only the four most recent bytes, because each shift drops the oldest;
            // after reading 0x0d, 0x0a, 0x0d, 0x0a it equals 0x0d0a0d0a and the loop stops.
            last = (last << 8) | b;
        }
        // ISO-8859-1 maps each byte to one char, so the head text matches the bytes read.
        return head.toString("ISO-8859-1");
    }

    @Test
    public void connectToAnInternalHostGoesThroughTheProtectiveProxyWithTheBearerToken() throws Exception {
        // The proxy listens on port 8080, and hostName shows it resolved the region to the
        // protective proxy's loopback address.
        assertEquals(8080, proxy.localPort);
        assertEquals("127.0.0.1", GlobalState.hostName);
        try (Socket client = new Socket("127.0.0.1", proxy.localPort)) {
            // A stalled tunnel then fails the read with a timeout after 15 s instead of hanging
            // the test.
            client.setSoTimeout(15000);
            OutputStream out = client.getOutputStream();
            out.write("CONNECT intranet.example:443 HTTP/1.1\r\nHost: intranet.example:443\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            InputStream in = client.getInputStream();
            // A 200 status line means the tunnel is open.
            assertTrue(readHead(in).startsWith("HTTP/1.1 200"));
            // The tunnel carries bytes both ways: the intranet host echoes them.
            out.write("hello intranet".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            byte[] echo = new byte[14];
            int read = 0;
            // read can return fewer bytes than asked, so it loops until all 14 bytes of hello
            // intranet have arrived.
            while (read < echo.length) {
                read += in.read(echo, read, echo.length - read);
            }
            assertEquals("hello intranet", new String(echo, StandardCharsets.ISO_8859_1));
        }
        // The first request the protective proxy saw is this CONNECT, carrying the token's
        // proxy-bearer-token as a Bearer value in Aka-ETP-Proxy-Authorization.
        ProtectiveProxyStandin.Request request = protective.requests.get(0);
        assertEquals("CONNECT", request.method);
        assertEquals("intranet.example:443", request.target);
        assertEquals("Bearer proxy-bearer-token", request.headers.get("Aka-ETP-Proxy-Authorization"));
    }

    @Test
    public void connectToAPublicHostGoesDirect() throws Exception {
        try (Socket client = new Socket("127.0.0.1", proxy.localPort)) {
            client.setSoTimeout(15000);
            OutputStream out = client.getOutputStream();
            String target = "public.example:" + intranet.getLocalPort();
            out.write(("CONNECT " + target + " HTTP/1.1\r\nHost: " + target + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            InputStream in = client.getInputStream();
            assertTrue(readHead(in).startsWith("HTTP/1.1 200"));
            out.write("hello".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            byte[] echo = new byte[5];
            int read = 0;
            while (read < echo.length) {
                read += in.read(echo, read, echo.length - read);
            }
            assertEquals("hello", new String(echo, StandardCharsets.ISO_8859_1));
        }
        // Nothing reached the protective proxy, so the tunnel went direct.
        assertTrue(protective.requests.isEmpty());
    }
}
