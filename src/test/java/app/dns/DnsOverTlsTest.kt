package app.dns

import android.app.Application
import android.net.VpnService
import app.descriptor.ModuleDescriptor
import app.dns2.DnsRotator
import app.dns2.GlobalState
import app.dns2.Packet
import app.dot.PacketWriter
import app.eaa.signal.SyntheticIpRepository
import app.eaa.signal.syntheticEntryLookupCoroutine
import app.eaa.signal.syntheticIpAssignCoroutine
import app.etp2.DnsErrorCode
import app.etp2.DotResponse
import app.helper.LifecycleHelper
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.xbill.DNS.Type

/**
 * The DNS-over-TLS side of the DNS job as MyVpnService starts it (startDotServer): a DnsRotator over
 * the stored DoT server list and a PacketWriter draining the DoT queue, against the resolver
 * stand-in (TLS on loopback, with the backend stand-in's certificate, which this JVM trusts) and
 * the backend stand-in's discover-dot. All servers are loopback addresses given as settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DnsOverTlsTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var dot: DotStandIns
    private val backend get() = dot.backend
    private val resolver get() = dot.resolver
    private val database get() = dot.database
    private val scope get() = dot.scope
    private var writer: Thread? = null

    @Before
    fun setUp() {
        dot = DotStandIns(context)
        resolver.put("intranet.example", "10.1.1.1", "ETPI")
            .put("proxy.example", "127.0.0.1", "ETPI")
    }

    @After
    fun tearDown() {
        writer?.interrupt()
        writer?.join(5_000)
        dot.close()
    }

    /** Starts the DoT writer the way startDotServer does, over the given server list. */
    private fun startWriter(servers: List<Pair<String, Int>>, dotQueue: ConcurrentLinkedQueue<Packet>, packetMap: ConcurrentHashMap<Any, Packet>,
                            issues: MutableList<DnsErrorCode>): DnsRotator {
        GlobalState.connectionType = DotResponse(1, servers.map { listOf(it.first, it.second.toString()) })
        val rotator = DnsRotator(scope, dot.dotRepository())
        val service = Robolectric.buildService(VpnService::class.java).create().get()
        val packetWriter = PacketWriter(dotQueue, ConcurrentLinkedQueue(), ConcurrentLinkedQueue(), packetMap, service, rotator,
            { }, { code, _ -> issues.add(code) })
        writer = Thread(packetWriter, "TCPOutputThread").apply { start() }
        return rotator
    }

    /**
     * The first DoT server refuses the connection: the rotator moves to the next one, the new
     * connection sends the health probe and the proxy-domain query, and a device query then goes
     * out over TLS with the DNS auth token and the app version, kept under its message id for the
     * answer reader.
     */
    @Test
    fun queryGoesOverTlsAfterRotatingPastADeadServer() {
        val dotQueue = ConcurrentLinkedQueue<Packet>()
        val packetMap = ConcurrentHashMap<Any, Packet>()
        backend.dotAnswers = listOf("127.0.0.2" to resolver.tlsPort(), "127.0.0.1" to resolver.tlsPort())
        val rotator = startWriter(listOf("127.0.0.2" to resolver.tlsPort(), "127.0.0.1" to resolver.tlsPort()), dotQueue, packetMap, mutableListOf())

        dot.waitFor("the health probe over TLS") { resolver.queries.any { it.name == LifecycleHelper.HEALTH_NAME + "." && it.overTls } }
        assertEquals("127.0.0.1", rotator.currentIp())
        assertEquals("CONNECTED", GlobalState.connectionStatus)
        dot.waitFor("the proxy-domain query") { resolver.queries.any { it.name == "proxy.example." && it.type == Type.A } }

        dotQueue.offer(dot.query("intranet.example", 4711))
        dot.waitFor("the device query") { resolver.queries.any { it.name == "intranet.example." } }
        val sent = resolver.queries.first { it.name == "intranet.example." }
        assertTrue(sent.overTls)
        assertEquals("dns-answer-token", sent.token)
        assertEquals("1.0-test", sent.version)
        assertNotNull(packetMap[4711])
    }

    /**
     * A DoT server that takes the connection but never answers the handshake is given up when the
     * timeout ends, and the writer goes on sending device queries over the next server.
     */
    @Test
    fun silentServerIsPassedAfterTheTimeout() {
        ServerSocket(resolver.tlsPort(), 1, InetAddress.getByName("127.0.0.3")).use {
            backend.dotAnswers = listOf("127.0.0.3" to resolver.tlsPort(), "127.0.0.1" to resolver.tlsPort())
            val dotQueue = ConcurrentLinkedQueue<Packet>()
            val rotator = startWriter(listOf("127.0.0.3" to resolver.tlsPort(), "127.0.0.1" to resolver.tlsPort()), dotQueue, ConcurrentHashMap(), mutableListOf())

            dot.waitFor("the health probe over TLS") { resolver.queries.any { it.name == LifecycleHelper.HEALTH_NAME + "." && it.overTls } }
            assertEquals("127.0.0.1", rotator.currentIp())
            dotQueue.offer(dot.query("intranet.example", 4712))
            dot.waitFor("the device query") { resolver.queries.any { it.name == "intranet.example." } }
        }
    }

    /**
     * With every known DoT server failed, the rotator fetches the list again from discover-dot,
     * stores it, and connects to the server the backend now names.
     */
    @Test
    fun exhaustedServerListIsFetchedAgainFromTheBackend() {
        backend.dotAnswers = listOf("127.0.0.1" to resolver.tlsPort())
        val rotator = startWriter(listOf("127.0.0.2" to resolver.tlsPort()), ConcurrentLinkedQueue(), ConcurrentHashMap(), mutableListOf())

        dot.waitFor("the health probe over TLS") { resolver.queries.any { it.name == LifecycleHelper.HEALTH_NAME + "." && it.overTls } }
        assertEquals("127.0.0.1", rotator.currentIp())
        assertEquals(listOf(listOf("127.0.0.1", resolver.tlsPort().toString())), GlobalState.connectionType!!.answers)
        assertTrue(backend.requests.any { it.path == "/etponcapi/v1/discover-dot" })
    }

    /**
     * Internal names get synthetic addresses from 100.96.0.0/12: each name its own, and a name
     * asked again keeps the address it has (only its original address is updated).
     */
    @Test
    fun syntheticAddressesAreOnePerInternalName() = runBlocking<Unit> {
        val repository = SyntheticIpRepository(database.syntheticIpSwgDao(), ModuleDescriptor(4), null, w6.c_2())

        syntheticIpAssignCoroutine(repository, "intranet.example", "10.1.1.1", false)
        syntheticIpAssignCoroutine(repository, "wiki.example", "10.1.1.2", false)
        val first = syntheticEntryLookupCoroutine(repository, "intranet.example")!!
        val second = syntheticEntryLookupCoroutine(repository, "wiki.example")!!
        assertTrue(first.syntheticIp.toString().startsWith("100.96."))
        assertTrue(second.syntheticIp.toString().startsWith("100.96."))
        assertNotEquals(first.syntheticIp, second.syntheticIp)

        syntheticIpAssignCoroutine(repository, "intranet.example", "10.1.1.9", false)
        val again = syntheticEntryLookupCoroutine(repository, "intranet.example")!!
        assertEquals(first.syntheticIp, again.syntheticIp)
        assertEquals("10.1.1.9", again.originalIp)
    }
}
