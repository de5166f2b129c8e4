package app.dns

import android.app.Application
import android.net.VpnService
import app.descriptor.ModuleDescriptor
import app.dns2.DnsRotator
import app.dns2.GlobalState
import app.dns2.Packet
import app.dot.PacketWriter
import app.dot.TcpInputReader
import app.dot.UdpAnswerReceiver
import app.dot.UdpOutputTask
import app.dns2.DnsCache
import app.dns3.DnsRouting
import probe.ReachabilityProbeTask
import java.io.FileOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import org.xbill.DNS.ARecord
import org.xbill.DNS.Section
import app.eaa.signal.SyntheticIpRepository
import app.etp2.DnsErrorCode
import app.etp2.DotMode
import app.etp2.DotResponse
import app.etp2.EtpConfig
import app.helper.LifecycleHelper
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.xbill.DNS.Message

/**
 * The DNS job's answer path as MyVpnService starts it (startDotServer: DnsRotator, PacketWriter,
 * TcpInputReader writing to the tunnel) and the tunnel loop routes queries (DnsRouting.routePacket),
 * against the resolver
 * stand-in (TLS on loopback, with the backend stand-in's certificate, which this JVM trusts) and
 * the backend stand-in's discover-dot. All servers are loopback addresses given as settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [DnsAnswerPathTest.HostVpnService::class])
class DnsAnswerPathTest {
    /**
     * The host's VpnService: Robolectric's shadow protects stream sockets; datagram sockets (the DoU
     * socket) are protected the same way here, since the platform call needs a descriptor the JVM
     * does not expose.
     */
    @org.robolectric.annotation.Implements(VpnService::class)
    class HostVpnService : org.robolectric.shadows.ShadowVpnService() {
        @org.robolectric.annotation.Implementation
        protected fun protect(socket: java.net.DatagramSocket): Boolean = true
    }

    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var dot: DotStandIns
    private val resolver get() = dot.resolver
    private val database get() = dot.database
    private val scope get() = dot.scope
    private var writer: Thread? = null
    private var reader: Thread? = null
    private var douThreads: List<Thread> = emptyList()

    @Before
    fun setUp() {
        dot = DotStandIns(context)
        resolver.put("intranet.example", "10.1.1.1", "ETPI")
            .put("blocked.example", "192.0.2.66", "ETPB")
            .put("allowed.example", "192.0.2.10", "ETPA-E")
            .put("proxy.example", "127.0.0.1", "ETPI")
    }

    @After
    fun tearDown() {
        writer?.interrupt()
        writer?.join(5_000)
        reader?.interrupt()
        reader?.join(5_000)
        douThreads.forEach { it.interrupt(); it.join(5_000) }
        GlobalState.udpSocket?.close()
        GlobalState.udpSocket = null
        System.clearProperty(UdpOutputTask.DOU_PORT_PROPERTY)
        dot.close()
    }

    private val tun: File by lazy { File.createTempFile("tun", ".bin") }
    private val dotQueue = ConcurrentLinkedQueue<Packet>()
    private val douQueue = ConcurrentLinkedQueue<Packet>()
    private val publicQueue = ConcurrentLinkedQueue<Packet>()
    private val blockedAlerts = CopyOnWriteArrayList<Any?>()
    private val issues = CopyOnWriteArrayList<DnsErrorCode>()

    /** Starts the DoT writer and reader the way startDotServer does, the reader writing to [tun]. */
    private fun startDot() {
        GlobalState.connectionType = DotResponse(1, listOf(listOf("127.0.0.1", resolver.tlsPort().toString())))
        val rotator = DnsRotator(scope, dot.dotRepository())
        val service = Robolectric.buildService(VpnService::class.java).create().get()
        val packetMap = ConcurrentHashMap<Any, Packet>()
        val synthetic = SyntheticIpRepository(database.syntheticIpSwgDao(), ModuleDescriptor(4), null, w6.c_2())
        val probe = ReachabilityProbeTask(dotQueue, scope, rotator)
        val output = FileOutputStream(tun)
        reader = Thread(TcpInputReader(output, douQueue, publicQueue, packetMap, { Unit }, { code: Any?, _: Any? -> issues.add(code as DnsErrorCode) },
            { host: Any? -> blockedAlerts.add(host) }, probe, { _: Any? -> Unit }, rotator, synthetic, service, scope), "TCPInputThread").apply { start() }
        writer = Thread(PacketWriter(dotQueue, douQueue, publicQueue, packetMap, service, rotator, { }, { code, _ -> issues.add(code) }),
            "TCPOutputThread").apply { start() }
        dot.waitFor("the DoT connection") { resolver.queries.any { it.name == LifecycleHelper.HEALTH_NAME + "." && it.overTls } }
    }

    /** Starts the DoU sender and answer reader the way startDouServer does (DoT disabled). */
    private fun startDou() {
        GlobalState.state = DotMode.DISABLED
        GlobalState.serverInfo = EtpConfig(511, listOf("127.0.0.1"), null, "localhost", "30", "3", "proxy.example", null, null, "5")
        System.setProperty(UdpOutputTask.DOU_PORT_PROPERTY, resolver.udpPort().toString())
        val service = Robolectric.buildService(VpnService::class.java).create().get()
        val packetMap = ConcurrentHashMap<Any, Packet>()
        val synthetic = SyntheticIpRepository(database.syntheticIpSwgDao(), ModuleDescriptor(4), null, w6.c_2())
        douThreads = listOf(
            Thread(UdpAnswerReceiver(FileOutputStream(tun), publicQueue, packetMap, { Unit }, { code: Any?, _: Any? -> issues.add(code as DnsErrorCode) },
                { host: Any? -> blockedAlerts.add(host) }, synthetic, scope), "UDPInputAnswerX"),
            Thread(UdpOutputTask(douQueue, packetMap, service), "UDPOutputAnswerX"),
        ).onEach { it.start() }
    }

    /** The tunnel loop's routing of a device query (TunnelRunnable hands it to DnsRouting.routePacket). */
    private fun route(name: String, id: Int) {
        DnsRouting.routePacket(dot.query(name, id), dotQueue, douQueue, name, false, null,
            { code, _ -> issues.add(code) }, { }, FileOutputStream(tun, true))
    }

    /**
     * Sends the query as the device's resolver does: again every two seconds until [answered] (the
     * answer reader parses one message per read, so an answer that arrives together with another
     * one is dropped and the device asks again).
     */
    private fun resolve(name: String, id: Int, answered: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!answered()) {
            if (System.currentTimeMillis() > end) throw AssertionError("no answer for $name; queries ${resolver.queries.map { it.name }}")
            route(name, id)
            val retry = System.currentTimeMillis() + 2_000
            while (!answered() && System.currentTimeMillis() < retry) Thread.sleep(20)
        }
    }

    /** The DNS answers written to the tunnel so far (each an IPv4/UDP packet; the file holds them in a row). */
    private fun answers(): List<Message> {
        val bytes = tun.readBytes()
        val result = mutableListOf<Message>()
        var offset = 0
        while (offset + 28 <= bytes.size) {
            val length = ((bytes[offset + 2].toInt() and 0xff) shl 8) or (bytes[offset + 3].toInt() and 0xff)
            if (length < 28 || offset + length > bytes.size) break
            result.add(Message(bytes.copyOfRange(offset + 28, offset + length)))
            offset += length
        }
        return result
    }

    /**
     * An internal name (tag ETPI) is answered to the device with a synthetic address of
     * 100.96.0.0/12 instead of the resolver's, and the cache keeps the name with its tag, resolved
     * and synthetic addresses; a blocked name (tag ETPB) gets no answer, is cached as blocked and
     * raises the blocked-site alert.
     */
    @Test
    fun internalNameGetsASyntheticAddressAndABlockedNameAnAlert() {
        startDot()

        resolve("intranet.example", 4711) { answers().any { it.header.id == 4711 } }
        val answer = answers().first { it.header.id == 4711 }
        val address = (answer.getSection(Section.ANSWER).single() as ARecord).address.hostAddress
        assertTrue(address, address.startsWith("100.96."))
        val cached = DnsCache.getCachedRecord(address)!!
        assertEquals("intranet.example", cached.domainName)
        assertEquals("ETPI", cached.etpStatus)
        assertEquals(address, cached.syntheticIp)
        assertEquals("ETPI", DnsCache.getCachedRecord("10.1.1.1")!!.etpStatus)
        assertEquals("dns-answer-token", resolver.queries.first { it.name == "intranet.example." }.token)

        resolve("blocked.example", 4712) { blockedAlerts.contains("blocked.example") }
        assertTrue(DnsCache.hostEntries["blocked.example"]!!.any { it.value.etpStatus == "ETPB" && it.value.domainIp == null })
        assertTrue(answers().none { it.header.id == 4712 })
    }

    /**
     * With DoT disabled the query goes over UDP to the DoU server with the DNS auth token; an
     * allowed name (tag ETPA-E) is answered to the device with the resolver's address and cached as
     * allowed.
     */
    @Test
    fun allowedNameIsAnsweredOverUdpWhenDotIsDisabled() {
        startDou()

        resolve("allowed.example", 4713) { answers().any { it.header.id == 4713 } }
        val answer = answers().first { it.header.id == 4713 }
        assertEquals("192.0.2.10", (answer.getSection(Section.ANSWER).single() as ARecord).address.hostAddress)
        assertEquals("ETPA-E", DnsCache.getCachedRecord("192.0.2.10")!!.etpStatus)
        val sent = resolver.queries.first { it.name == "allowed.example." }
        assertTrue(!sent.overTls)
        assertEquals("dns-answer-token", sent.token)
    }
}
