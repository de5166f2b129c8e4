package com.akamai.android.calviren.core.vpn.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.VpnService;

import app.dns2.DnsAuthenticationToken;
import app.dns2.GlobalState;
import app.etp2.DotMode;
import app.etp2.DotResponse;
import app.etp2.EtpConfig;
import app.etp2.EtpPolicy;
import app.helper.LifecycleHelper;

import java.util.concurrent.TimeUnit;

import kotlinx.datetime.Instant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowService;
import org.xbill.DNS.ARecord;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.Type;

import standin.dns.ResolverStandin;
import standin.keystore.AndroidKeyStoreStandIn;
import standin.tunnel.TunnelEndpointStandin;

/**
 * MyVpnService as the host runs it: created from its manifest action (android.net.VpnService) in
 * the manifest's application (EaaApplication, whose component builds the service's), then given
 * the "connect" command that startVpnService sends. The tun is the TunDevice stand-in; the DoT
 * resolver stand-in answers the DNS and tags its answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TunDevice.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyVpnServiceTest {
    static {
        // Netty (the websocket tunnel's client) as on Android, where it has no sun.misc.Unsafe.
        System.setProperty("io.netty.noUnsafe", "true");
        System.setProperty("io.netty.noPreferDirect", "true");
    }

    private ResolverStandin resolver;
    private app.proxy.ProxyStandIns proxies;
    private TunnelEndpointStandin tunnelEndpoint;
    private app.di.AppComponent component;
    private ServiceController<MyVpnService> controller;

    @Before
    public void start() throws Exception {
        // The application starts lazily, once the keystore stand-in and the device's ANDROID_ID are in.
        AndroidKeyStoreStandIn.install();
        android.provider.Settings.Secure.putString(null, "android_id", "5f2b7c0a9d3e4f61");
        resolver = new ResolverStandin(app.proxy.ProxyStandIns.tls(), LifecycleHelper.HEALTH_NAME)
                .put("allowed.example", "192.0.2.10", "ETPA-E")
                .put("proxy.example", "127.0.0.1", "ETPI")
                .put("intranet.example", "10.1.1.1", "ETPI")
                .put("blocked.example", "192.0.2.66", "ETPB");
        // The protective proxy (its port is the calviren.proxy.port setting) in front of intranet.example.
        proxies = new app.proxy.ProxyStandIns();
        // What the process keeps (DNS cache, DoT servers, protective proxy address) starts afresh in each test.
        app.dns2.DnsCache.hostEntries.clear();
        app.dns2.DnsCache.addressEntries.clear();
        GlobalState.connectionType = null;
        GlobalState.tlsSocket = null;
        GlobalState.hostName = "";
        // What the ETP sync stores (the config, the policy with DoT required on the stand-in's port,
        // the DoT server list), read back by the service's loaders; the DNS auth token that the
        // registration gives.
        component = (app.di.AppComponent) ((com.akamai.android.calviren.EaaApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        // A device activated with an ETP activation code, which marks it ETP-only.
        new app.flags.EtpFlagStore(component.preferencesStore()).setEtpOnly(true, "2f1c6a4e-0b7d-4c55-9a31-6de2b8f0c917");
        storeConfig("proxy.example");
        app.etp.PolicyRepository policies = component.buildEtpRepository();
        app.etp.DotRepository dotServers = component.buildPolicyClient();
        String policy = policies.getJson().encodeToString(policies.getSerializer(), new EtpPolicy(true, DotMode.REQUIRED, resolver.tlsPort(), "disable"));
        String servers = dotServers.getJson().encodeToString(dotServers.getSerializer(),
                new DotResponse(1, java.util.List.of(java.util.List.of("127.0.0.1", String.valueOf(resolver.tlsPort())))));
        await(c -> policies.savePolicy(new app.entity.EtpPolicyEntity(1, policy), c));
        await(c -> dotServers.updateDotIp(new app.entity.DotIpRecordEntity(1, servers), c));
        GlobalState.authToken = new DnsAuthenticationToken("dns-answer-token", "proxy-bearer-token", Instant.Companion.fromEpochMilliseconds(System.currentTimeMillis() + 3_600_000));
        controller = Robolectric.buildService(MyVpnService.class, new Intent(VpnService.SERVICE_INTERFACE)).create();
    }

    /** Stores the customer's ETP config as the sync does, with this protective-proxy domain (ex_proxyDomain). */
    private void storeConfig(String proxyDomain) throws Exception {
        app.etp.EtpConfigRepository configs = component.buildSyncDataSource();
        String config = configs.getJson().encodeToString(configs.getSerializer(),
                new EtpConfig(511, java.util.List.of(), new app.etp2.NetworkConfig(null, null, null, null, null, null, null, null), "localhost", "30", "3", proxyDomain, null, null, "5"));
        await(c -> configs.saveConfigIfChanged(new app.etp.EtpConfigEntity(1, config), c));
    }

    /** The "connect" command that startVpnService sends. */
    private void connect() {
        Intent connect = new Intent(RuntimeEnvironment.getApplication(), MyVpnService.class).setAction("connect");
        controller.withIntent(connect).startCommand(0, 1);
    }

    @After
    public void stop() throws Exception {
        if (controller != null) {
            controller.destroy();
        }
        if (GlobalState.tlsSocket != null) {
            GlobalState.tlsSocket.close();
        }
        if (resolver != null) {
            resolver.close();
        }
        if (proxies != null) {
            proxies.close();
        }
        if (tunnelEndpoint != null) {
            tunnelEndpoint.close();
        }
    }

    /** Runs the main looper until the condition holds (the service's coroutines run on it). */
    private static void waitFor(String what, java.util.function.BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** An IPv4/UDP DNS query from the tunnel address to the VPN's DNS server. */
    private static byte[] query(String name, int id) throws Exception {
        Message message = Message.newQuery(Record.newRecord(Name.fromString(name + "."), Type.A, DClass.IN));
        message.getHeader().setID(id);
        byte[] dns = message.toWire();
        java.nio.ByteBuffer packet = java.nio.ByteBuffer.allocate(28 + dns.length);
        packet.put((byte) 0x45).put((byte) 0).putShort((short) (28 + dns.length)).putInt(0).put((byte) 64).put((byte) 17).putShort((short) 0);
        packet.put(java.net.InetAddress.getByName(tunnel.JsonSerializer.TUN_ADDRESS).getAddress());
        packet.put(java.net.InetAddress.getByName(tunnel.JsonSerializer.DNS_ADDRESS).getAddress());
        packet.putShort((short) 40000).putShort((short) 53).putShort((short) (8 + dns.length)).putShort((short) 0).put(dns);
        return packet.array();
    }

    /**
     * Connect: the service goes to the foreground with its notification, builds the tun with its
     * address, DNS server and routes, and a DNS query written into the tun comes back answered
     * through the DoT stand-in (over TLS, with the DNS auth token).
     */
    @Test
    public void connectBuildsTheTunAndAnswersDnsThroughDot() throws Exception {
        connect();
        ShadowService shadow = Shadows.shadowOf(controller.get());
        waitFor("the foreground notification", () -> shadow.getLastForegroundNotification() != null);
        assertEquals(3, shadow.getLastForegroundNotificationId());
        TunDevice tun = tun();
        assertTrue(tun.addresses.toString(), tun.addresses.contains(tunnel.JsonSerializer.TUN_ADDRESS + "/32"));
        assertTrue(tun.dnsServers.toString(), tun.dnsServers.contains(tunnel.JsonSerializer.DNS_ADDRESS));
        assertFalse(tun.routes.isEmpty());

        Message answer = answerTo("allowed.example", 4711);
        assertEquals(4711, answer.getHeader().getID());
        assertEquals("192.0.2.10", ((ARecord) answer.getSection(Section.ANSWER).get(0)).getAddress().getHostAddress());
        assertEquals("ETPA-E", app.dns2.DnsCache.getCachedRecord("192.0.2.10").etpStatus);
        ResolverStandin.Query sent = resolver.queries.stream().filter(q -> q.name.equals("allowed.example.")).findFirst().get();
        assertTrue(sent.overTls);
        assertEquals("dns-answer-token", sent.token);
    }

    /**
     * A customer whose config names no protective-proxy domain: the new DoT connection stays up
     * (no region query is sent) and an allowed name is answered through the DoT stand-in.
     */
    @Test
    public void withoutAProxyDomainDnsIsStillAnsweredThroughDot() throws Exception {
        storeConfig(null);
        connect();
        Message answer = answerTo("allowed.example", 4712);
        assertEquals("192.0.2.10", ((ARecord) answer.getSection(Section.ANSWER).get(0)).getAddress().getHostAddress());
        assertEquals("CONNECTED", GlobalState.connectionStatus);
    }

    /** "disconnect" cancels the packet loop's tasks, shuts its pool down, clears the VPN state and stops the service. */
    @Test
    public void disconnectTearsDown() throws Exception {
        connect();
        MyVpnService service = controller.get();
        waitFor("the packet loop", () -> service.threadFutures.containsKey("VPNRUNNABLE"));
        java.util.List<Object> tasks = new java.util.ArrayList<>(service.threadFutures.values());
        controller.withIntent(new Intent("disconnect")).startCommand(0, 2);
        assertTrue(service.threadFutures.isEmpty());
        for (Object task : tasks) {
            assertTrue(((java.util.concurrent.Future<?>) task).isDone());
        }
        assertTrue(service.executorService.isShutdown());
        assertFalse(GlobalState.active);
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }

    /** Revoking the VPN permission tears the VPN down the same way and stops the service. */
    @Test
    public void revokeTearsDown() throws Exception {
        connect();
        MyVpnService service = controller.get();
        waitFor("the packet loop", () -> service.threadFutures.containsKey("VPNRUNNABLE"));
        service.onRevoke();
        assertTrue(service.threadFutures.isEmpty());
        assertFalse(GlobalState.active);
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }

    /**
     * A lost network while the device stays offline: the service's network callback resets the VPN
     * (a "disconnect" to the service), ends the service's job and enqueues the VPN start work again.
     */
    @Test
    public void networkLossWhileOfflineRestartsTheVpn() throws Exception {
        connect();
        MyVpnService service = controller.get();
        waitFor("the packet loop", () -> service.threadFutures.containsKey("VPNRUNNABLE"));
        android.app.Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).clearAllNetworks();
        Shadows.shadowOf(app).clearStartedServices();
        service.networkCallback.onLost(org.robolectric.shadows.ShadowNetwork.newInstance(7));
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(app);
        waitFor("the VPN start work", () -> {
            try {
                return workManager.getWorkInfosForUniqueWork("LaunchVpnServiceWorker").get().size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(service.getVpnJob().isCancelled());
        Intent reset = Shadows.shadowOf(app).getNextStartedService();
        assertEquals("disconnect", reset.getAction());
        assertEquals(MyVpnService.class.getName(), reset.getComponent().getClassName());
    }

    // The VPN's results from the service's own start (the set-up above, then "connect").

    /** The service's tun once the VPN is up (the one it established last). */
    private TunDevice tun() throws Exception {
        MyVpnService service = controller.get();
        waitFor("the tun", () -> service.tunnelDescriptor != null && TunDevice.current() != null);
        return TunDevice.current();
    }

    /** Runs a suspend call of the project's stores to its end, as their callers' coroutines do. */
    private static void await(java.util.function.Function<kotlin.coroutines.Continuation<? super Object>, Object> call) throws Exception {
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.apply(continuation));
    }

    /**
     * Sends the query for the name into the tun as the device's resolver does, again every two
     * seconds while unanswered, until the condition holds (20 s at most).
     */
    private void ask(String name, int id, java.util.function.BooleanSupplier answered) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!answered.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer for " + name + "; queries " + resolver.queries.stream().map(q -> q.name).collect(java.util.stream.Collectors.toList()));
            }
            tun().send(query(name, id));
            long retry = System.currentTimeMillis() + 2_000;
            while (!answered.getAsBoolean() && System.currentTimeMillis() < retry) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        }
    }

    /** The DNS answer with this id that comes back into the tun (asking again while none comes). */
    private Message answerTo(String name, int id) throws Exception {
        Message[] answer = new Message[1];
        tun();
        ask(name, id, () -> {
            try {
                byte[] reply = TunDevice.current().receive(50, TimeUnit.MILLISECONDS);
                if (reply != null && reply.length > 28 && reply[9] == 17) {
                    Message message = new Message(java.util.Arrays.copyOfRange(reply, 28, reply.length));
                    if (message.getHeader().getID() == id) {
                        answer[0] = message;
                    }
                }
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            return answer[0] != null;
        });
        return answer[0];
    }

    /** The blocked-site alerts stored for the Activity screen (diagnostic_logs) about the host. */
    private int storedAlerts(String host) {
        com.akamai.android.calviren.core.database.EaaDatabase database = (com.akamai.android.calviren.core.database.EaaDatabase) component.databaseProvider.get();
        try (android.database.Cursor rows = database.getOpenHelper().getReadableDatabase().query(
                "SELECT title FROM diagnostic_logs WHERE description = ? AND source_type = 'ThreatProtection'", new Object[]{host})) {
            return rows.getCount();
        }
    }

    /**
     * Answer tags: an internal name (tag ETPI) is answered into the tun with a synthetic address of
     * 100.96.0.0/12 and cached with its tag; a blocked name (tag ETPB) gets no address, is cached as
     * blocked, and its blocked-site alert is stored.
     */
    @Test
    public void answerTagsAreCachedAndABlockedNameRaisesItsAlert() throws Exception {
        connect();
        Message answer = answerTo("intranet.example", 4721);
        String address = ((ARecord) answer.getSection(Section.ANSWER).get(0)).getAddress().getHostAddress();
        assertTrue(address, address.startsWith("100.96."));
        app.etp2.DomainEtpStatus cached = app.dns2.DnsCache.getCachedRecord(address);
        assertEquals("intranet.example", cached.domainName);
        assertEquals("ETPI", cached.etpStatus);

        ask("blocked.example", 4722, () -> storedAlerts("blocked.example") == 1);
        assertTrue(app.dns2.DnsCache.hostEntries.get("blocked.example").stream()
                .anyMatch(entry -> "ETPB".equals(entry.value.etpStatus) && entry.value.domainIp == null));
    }

    /**
     * The local HTTP proxy that the tun gives the device (loopback, the port the proxy bound): a
     * CONNECT for an internal host reaches the protective-proxy stand-in with the bearer token and
     * is relayed to the host.
     */
    @Test
    public void localProxySendsAnInternalHostThroughTheProtectiveProxy() throws Exception {
        connect();
        TunDevice tun = tun();
        assertEquals("127.0.0.1", tun.httpProxy.getHost());
        // The proxy has looked up the protective proxy (the ETP region's name) through the DNS path.
        waitFor("the protective proxy's address", () -> "127.0.0.1".equals(GlobalState.hostName));
        try (java.net.Socket client = new java.net.Socket("127.0.0.1", tun.httpProxy.getPort())) {
            client.setSoTimeout(20_000);
            java.io.OutputStream out = client.getOutputStream();
            out.write("CONNECT intranet.example:443 HTTP/1.1\r\nHost: intranet.example:443\r\n\r\n".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            out.flush();
            java.io.InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                assertTrue(head.toString(), b >= 0);
                head.append((char) b);
            }
            assertTrue(head.toString(), head.toString().startsWith("HTTP/1.1 200"));
            out.write("hello intranet".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            out.flush();
            byte[] echo = in.readNBytes(14);
            assertEquals("hello intranet", new String(echo, java.nio.charset.StandardCharsets.ISO_8859_1));
        }
        standin.proxy.ProtectiveProxyStandin.Request request = proxies.protective.requests.get(0);
        assertEquals("CONNECT", request.method);
        assertEquals("intranet.example:443", request.target);
        assertEquals("Bearer proxy-bearer-token", request.headers.get("Aka-ETP-Proxy-Authorization"));
    }

    /**
     * Remote access (a device signed in through its IdP): with the tunnel endpoint and its token
     * stored as the app's sync stores them, the tun routes the app's address, a hostname rule's name
     * is answered with the address the rules were synced to, and the app's first
     * packet goes out through the websocket tunnel stand-in with the token, and the app's reply
     * comes back into the tun.
     */
    @Test
    public void anAppsPacketGoesThroughItsWebsocketTunnelAndBack() throws Exception {
        tunnelEndpoint = new TunnelEndpointStandin(app.proxy.ProxyStandIns.tls()).acceptToken("tunnel-token-1");
        String endpointName = "127.0.0.1:" + tunnelEndpoint.port();
        app.settings.SettingsRepository settings = (app.settings.SettingsRepository) component.settingsRepository.get();
        await(c -> settings.saveAuthInfo("127.0.0.1:1", "user@example", false, "https://127.0.0.1:1/token", "https://127.0.0.1:1/authorize", c));
        // Not activated with an ETP activation code: no ETP-only mark.
        component.preferencesStore().remove(app.flags.EtpFlagStore.KEY);
        String apps = "[{\"acceleration\":false,\"exceptions\":[],\"rule\":{\"type\":\"ip_address\",\"value\":\"10.9.0.7\"},"
                + "\"mode\":\"TUNNEL\",\"uuid\":\"app-1\",\"tcp\":[{\"min\":22,\"max\":22}],\"udp\":[]},"
                + "{\"acceleration\":false,\"exceptions\":[],\"rule\":{\"type\":\"hostname\",\"value\":\"git.example\"},"
                + "\"mode\":\"TUNNEL\",\"uuid\":\"app-2\",\"tcp\":[{\"min\":22,\"max\":22}],\"udp\":[]}]";
        await(c -> app.di.AppComponent.createPolicyRepository(component).storePolicies(java.util.List.of(new entity.TunnelRow(endpointName, apps)), c));
        await(c -> ((app.eaa.signal.KeyStore2) component.secureStorage.get())
                .saveToken(new app.tunnel2.TunnelToken(endpointName, "tunnel-token-1", null, null, "Bearer", null, null, 3600L), c));
        connect();
        waitFor("the app's route", () -> TunDevice.current() != null && TunDevice.current().routes.contains("10.9.0.7/32"));
        TunDevice tun = tun();
        // The hostname rule was synced to an address of 100.64.0.0/12, which the tun answers for the name.
        String gitAddress = ((ARecord) answerTo("git.example", 4731).getSection(Section.ANSWER).get(0)).getAddress().getHostAddress();
        assertTrue(gitAddress, gitAddress.startsWith("100.78."));

        // A TCP SYN from the device to the app at 10.9.0.7:22.
        java.nio.ByteBuffer syn = java.nio.ByteBuffer.allocate(40);
        syn.put((byte) 0x45).put((byte) 0).putShort((short) 40).putInt(0).put((byte) 64).put((byte) 6).putShort((short) 0);
        syn.put(java.net.InetAddress.getByName(tunnel.JsonSerializer.TUN_ADDRESS).getAddress()).put(new byte[]{10, 9, 0, 7});
        syn.putShort((short) 40000).putShort((short) 22).putInt(1000).putInt(0).put((byte) 0x50).put((byte) 0x02).putShort((short) 65535).putInt(0);
        tun.send(syn.array());
        byte[] reply = null;
        long end = System.currentTimeMillis() + 20_000;
        while (reply == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            reply = tun.receive(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(reply);
        // The app's SYN-ACK to the device's port.
        assertEquals(6, reply[9]);
        assertEquals(0x12, reply[33]);
        assertEquals(40000, ((reply[22] & 0xff) << 8) | (reply[23] & 0xff));
        assertEquals("Bearer tunnel-token-1", tunnelEndpoint.upgrades.get(0).get("Authorization"));
        assertEquals("10.9.0.7", tunnelEndpoint.upgrades.get(0).get("EAACLIENT-INTCP-IP"));
        assertEquals(40, tunnelEndpoint.packets.get(0).length);
    }

    /**
     * "disconnect" stops every thread the service started for the VPN: the pool's threads exit
     * (not only their futures cancelled), and so do the probe scheduler, the TLS proxy's packet
     * reader and writer, and the local HTTP proxy's accept loop.
     */
    @Test
    public void disconnectStopsEveryThreadTheServiceStarted() throws Exception {
        connect();
        MyVpnService service = controller.get();
        waitFor("the VPN's threads", () -> service.threadFutures.containsKey("VPNRUNNABLE") && service.readerThread != null
                && app.proxy.HttpProxy.instanceRef.get() != null);
        java.util.concurrent.ExecutorService pool = service.executorService;
        java.util.concurrent.ExecutorService probes = (java.util.concurrent.ExecutorService) service.scheduledExecutor.getValue();
        Thread reader = service.readerThread;
        Thread writer = service.writerThread;
        java.util.concurrent.ThreadPoolExecutor proxyPool = (java.util.concurrent.ThreadPoolExecutor) ((app.proxy.HttpProxy) app.proxy.HttpProxy.instanceRef.get()).executor;
        controller.withIntent(new Intent("disconnect")).startCommand(0, 2);
        assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));
        assertTrue(probes.awaitTermination(10, TimeUnit.SECONDS));
        reader.join(10_000);
        writer.join(10_000);
        assertFalse(reader.isAlive());
        assertFalse(writer.isAlive());
        waitFor("the HTTP proxy's accept loop to end", () -> proxyPool.getActiveCount() == 0);
    }
}
