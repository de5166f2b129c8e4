package tunnelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.dns2.GlobalState;
import app.proxy.ProxyStandIns;
import app.eaa.signal.KeyStore2;
import app.hostnames.Hostname;
import app.tunnel2.IpAddressRule;
import app.tunnel2.PortsRange;
import app.tunnel2.TunnelConfiguration;
import app.tunnel2.TunnelEndpoint;
import app.tunnel2.TunnelMode;
import app.tunnel2.TunnelToken;

import com.akamai.android.calviren.core.database.EaaInMemoryDatabase;
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl;
import com.akamai.android.calviren.core.network.retrofit.IdpRepository;
import com.akamai.android.calviren.core.vpn.service.TunDevice;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xbill.DNS.ARecord;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.Type;

import standin.tunnel.TunnelEndpointStandin;

/**
 * The packet loop as MyVpnService.startVpnRunnable starts it, on the tun stand-in, with one
 * tunnel endpoint whose address rule covers an app: the app's first packet opens the websocket
 * (the stored tunnel token as its bearer) and goes out on it, and the app's answer comes back
 * into the tun; a rejected token (401) is dropped from the store for a new one; a name of a
 * hostname rule is answered with the rule's address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TunDevice.class)
public class RemoteAccessTunnelTest {
    static {
        // Netty as on Android, where it has no sun.misc.Unsafe and so hands out heap buffers.
        System.setProperty("io.netty.noUnsafe", "true");
        System.setProperty("io.netty.noPreferDirect", "true");
    }

    /**
     * Set by startLoop and closed in stop(), so every test must call startLoop before anything
     * else.
     */
    private TunnelEndpointStandin endpoint;
    private EaaInMemoryDatabase_Impl database;
    private com.akamai.android.calviren.core.database.EaaDatabase_Impl endpointsDatabase;
    private KeyStore2 tokens;
    private Thread loop;
    private TunDevice tun;
    private String endpointName;

    /** A TCP SYN from the device (100.64.0.1:40000) to the app at 10.9.0.7:22. */
    private static byte[] syn() {
        // 20-byte IPv4 header plus 20-byte TCP header with no payload, hence 40. The IPv4 total
        // length is 40, with TTL 64 and protocol 6 (TCP), and the checksum fields are written as
        // zero.
        ByteBuffer packet = ByteBuffer.allocate(40);
        packet.put((byte) 0x45).put((byte) 0).putShort((short) 40).putInt(0).put((byte) 64).put((byte) 6).putShort((short) 0);
        packet.put(new byte[]{100, 64, 0, 1}).put(new byte[]{10, 9, 0, 7});
        // The short casts keep the low 16 bits, so 40000 goes out as 0x9C40 and 65535 as 0xFFFF.
        // Data offset 0x50 means 5 words, a 20-byte TCP header. Flags 0x02 are SYN alone, and the
        // sequence number is 1000.
        packet.putShort((short) 40000).putShort((short) 22).putInt(1000).putInt(0).put((byte) 0x50).put((byte) 0x02).putShort((short) 65535).putInt(0);
        return packet.array();
    }

    private void startLoop(String storedToken, List<Hostname> hostnameRules) throws Exception {
        // GlobalState is static and outlives each test, so its lists are cleared here and again in
        // stop() so that one test's entries never reach another.
        GlobalState.requests.clear();
        GlobalState.seenAddresses.clear();
        endpoint = new TunnelEndpointStandin(ProxyStandIns.tls()).acceptToken("tunnel-token-1");
        // One string keys both the saved token and the TunnelEndpoint below, which is how the
        // loop's token lookup finds the token for this endpoint.
        endpointName = "127.0.0.1:" + endpoint.port();
        // A fresh database per test, closed in stop(); its tunnelTokenDao backs the token store.
        database = (EaaInMemoryDatabase_Impl) new N1.s_2(RuntimeEnvironment.getApplication(), EaaInMemoryDatabase.class, null).b();
        // The token repository as the component builds it: the settings (ConnectionManager over the
        // ClientPolicy DataStore), the known apps (tunnel_endpoints), the key-value store and the
        // session store (no session signed in, so a re-fetch after a 401 sends nothing).
        android.app.Application context = RuntimeEnvironment.getApplication();
        endpointsDatabase = (com.akamai.android.calviren.core.database.EaaDatabase_Impl) N1.g_2.b(context,
                com.akamai.android.calviren.core.database.EaaDatabase.class, "eaa-calviren-database").b();
        CoroutineScope storeScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        // The policy DataStore lives at datastore/client_policy.pb under the app's files dir, runs
        // on storeScope, and is built with null as the corruption handler and no migrations.
        androidx.datastore.core.DataStore<app.policy.ClientPolicy> policy = androidx.datastore.core.DataStoreFactory.INSTANCE.create(
                app.policy.ClientPolicySerializer.INSTANCE, null, List.of(), storeScope,
                () -> new File(context.getFilesDir(), "datastore/client_policy.pb"));
        app.settings.SettingsRepository settings = new app.eaa.signal.ConnectionManager(new app.activation2.SignalSource(null),
                new app.hostnames.SettingsStore(policy), new w6.c_2());
        app.policy.SettingsStore keyValues = new app.policy.SettingsStore();
        // The store's prefs and Json are assigned after construction; both must be set before
        // KeyStore2 below reads or writes through it.
        keyValues.prefs = context.getSharedPreferences("prefs", android.content.Context.MODE_PRIVATE);
        keyValues.encryptor = kotlinx.serialization.json.Json.Default;
        tokens = new KeyStore2(new IdpRepository(kotlinx.serialization.json.Json.Default, new okhttp3.logging.HttpLoggingInterceptor()), database.tunnelTokenDao(),
                settings, new app.tunnel2.TunnelEndpointsRepository(new app.activation2.TunnelStore(endpointsDatabase), kotlinx.serialization.json.Json.Default),
                keyValues, new app.store.DataStore(keyValues, null, null, null, null, null, Dispatchers.getIO()), Dispatchers.getIO());
        // runBlocking makes the suspend saveToken finish before the loop starts, so the first
        // packet already finds the token. With "Bearer" as its type, the upgrade is expected to
        // carry "Bearer " plus the stored token.
        kotlinx.coroutines.BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                tokens.saveToken(new TunnelToken(endpointName, storedToken, null, null, "Bearer", null, null, 3600L), continuation));

        GlobalState.appVersion = "4.11.1";
        GlobalState.sessionId = "device-1";
        TunnelConfiguration app = new TunnelConfiguration(false, List.of(), new IpAddressRule("10.9.0.7"), TunnelMode.TUNNEL, "app-1",
                List.of(new PortsRange(3, 22, 22)), List.of());
        List<TunnelEndpoint> endpoints = List.of(new TunnelEndpoint(endpointName, List.of(app)));

        // As MyVpnService.startVpnRunnable builds the loop (its callbacks stand as plain functions).
        PacketLoop packets = new PacketLoop();
        tun = packets.tun;
        // The loop reaches the token store only through the last DataStore argument; the
        // connection holder is null.
        loop = packets.start(hostnameRules, new DataStore(null, null, null, null, null, tokens), endpoints, null);
    }

    @After
    public void stop() throws Exception {
        loop.interrupt();
        loop.join(5000);
        GlobalState.requests.clear();
        GlobalState.seenAddresses.clear();
        endpoint.close();
        database.close();
        endpointsDatabase.close();
    }

    @Test
    public void anAppsPacketsGoThroughItsTunnelBothWays() throws Exception {
        startLoop("tunnel-token-1", List.of());
        byte[] syn = syn();
        tun.send(syn);
        // The TCP flags byte sits at 20 + 13 = 33, where 0x12 is SYN|ACK. The destination port
        // sits at 20 + 2 = 22 and 23 and is rebuilt big-endian, with & 0xff undoing the byte's
        // sign extension.
        byte[] answer = tun.receive(15, TimeUnit.SECONDS);
        assertNotNull(answer);
        // The app's SYN-ACK to the device's port.
        assertEquals(6, answer[9]);
        assertEquals(0x12, answer[33]);
        assertEquals(40000, ((answer[22] & 0xff) << 8) | (answer[23] & 0xff));
        // The SYN reached the endpoint byte for byte, carried unchanged over the websocket.
        assertArrayEquals(syn, endpoint.packets.get(0));
        Map<String, String> upgrade = endpoint.upgrades.get(0);
        assertEquals("Bearer tunnel-token-1", upgrade.get("Authorization"));
        assertEquals("10.9.0.7", upgrade.get("EAACLIENT-INTCP-IP"));
        assertEquals("app-1", upgrade.get("EAACLIENT-APP-UUID"));
    }

    @Test
    public void aRejectedTokenIsDroppedForANewOne() throws Exception {
        startLoop("stale-token", List.of());
        tun.send(syn());
        long deadline = System.currentTimeMillis() + 15_000;
        List<TunnelToken> stored;
        do {
            Thread.sleep(100);
            // Each pass reads the first emission of tokenFlow. The loop ends once the list is
            // empty or after about 15 s, whichever comes first.
            stored = (List<TunnelToken>) kotlinx.coroutines.BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                    kotlinx.coroutines.flow.FlowKt.first(tokens.tokenFlow(), continuation));
        } while (!stored.isEmpty() && System.currentTimeMillis() < deadline);
        // The upgrade carried the stale token, and afterwards the store is empty and no packet got
        // through.
        assertEquals("Bearer stale-token", endpoint.upgrades.get(0).get("Authorization"));
        assertTrue(stored.isEmpty());
        assertTrue(endpoint.packets.isEmpty());
    }

    /** An IPv4/UDP DNS query for an A record from the device to the VPN's DNS server. */
    private static byte[] query(String name, int id) throws Exception {
        Message message = Message.newQuery(Record.newRecord(Name.fromString(name + "."), Type.A, DClass.IN));
        message.getHeader().setID(id);
        byte[] dns = message.toWire();
        // 20-byte IPv4 header plus 8-byte UDP header, hence 28 before the DNS bytes. A query for
        // git.example is 12 header bytes plus 13 name bytes plus 4 type and class bytes, 29 in
        // all, giving a 57-byte packet with UDP length 37.
        ByteBuffer packet = ByteBuffer.allocate(28 + dns.length);
        packet.put((byte) 0x45).put((byte) 0).putShort((short) (28 + dns.length)).putInt(0).put((byte) 64).put((byte) 17).putShort((short) 0);
        packet.put(new byte[]{100, 64, 0, 1}).put(new byte[]{100, 64, 0, 2});
        packet.putShort((short) 40001).putShort((short) 53).putShort((short) (8 + dns.length)).putShort((short) 0).put(dns);
        return packet.array();
    }

    @Test
    public void aHostnameRuleNameIsAnsweredWithItsAddress() throws Exception {
        startLoop("tunnel-token-1", List.of(new Hostname("rule-1", "policy", "git.example", "10.9.0.7", true)));
        tun.send(query("git.example", 4711));
        byte[] reply = tun.receive(10, TimeUnit.SECONDS);
        assertNotNull(reply);
        // The DNS payload is read from byte 28, as the reply is taken to have the same 20 + 8
        // header layout.
        Message answer = new Message(java.util.Arrays.copyOfRange(reply, 28, reply.length));
        assertEquals(4711, answer.getHeader().getID());
        assertEquals("10.9.0.7", ((ARecord) answer.getSection(Section.ANSWER).get(0)).getAddress().getHostAddress());
        // No upgrade reached the endpoint, so the name was answered without opening the tunnel.
        assertTrue(endpoint.upgrades.isEmpty());
    }
}
