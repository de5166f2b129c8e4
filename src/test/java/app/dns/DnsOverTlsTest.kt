package app.dns

import android.app.Application
import android.net.VpnService
import androidx.datastore.core.DataStoreFactory
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.activation2.DotDao
import app.activation2.SignalSource
import app.calviren.model.ApiSuccess
import app.calviren.model.CasRegistrationResponse
import app.descriptor.ModuleDescriptor
import app.dns2.DnsAuthenticationToken
import app.dns2.DnsRotator
import app.dns2.GlobalState
import app.dns2.Packet
import app.dot.PacketWriter
import app.eaa.signal.ConnectionManager
import app.eaa.signal.SyntheticIpRepository
import app.eaa.signal.syntheticEntryLookupCoroutine
import app.eaa.signal.syntheticIpAssignCoroutine
import app.etp.DotRepository
import app.etp.EtpAuthenticationKey
import app.etp.register
import app.etp.clientId
import app.etp.authenticationKey
import app.etp.gatewayName
import app.etp2.DnsErrorCode
import app.etp2.DotMode
import app.etp2.DotResponse
import app.etp2.EtpConfig
import app.helper.LifecycleHelper
import app.hostnames.SettingsStore as PolicySettings
import app.network.invokeWithRetryDefault
import app.policy.ClientPolicySerializer
import app.policy.SettingsStore
import app.time.DateTimeProvider
import com.akamai.android.calviren.core.database.EaaDatabase
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl
import com.akamai.android.calviren.core.network.BaseUrls
import com.akamai.android.calviren.core.network.retrofit.EtpOnConRepository
import java.io.File
import java.net.InetAddress
import java.nio.ByteBuffer
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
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
import org.xbill.DNS.DClass
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Record
import org.xbill.DNS.Type
import requests.EtpRegistrationRequest
import standin.backend.BackendStandIn
import standin.dns.ResolverStandin
import standin.keystore.AndroidKeyStoreStandIn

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
    private val json = Json { ignoreUnknownKeys = true }
    private lateinit var backend: BackendStandIn
    private lateinit var resolver: ResolverStandin
    private lateinit var database: EaaDatabase_Impl
    private lateinit var inMemory: EaaInMemoryDatabase_Impl
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var writer: Thread? = null

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        BackendStandIn.trustInThisJvm()
        backend = BackendStandIn.start().useAsBackend().addEntitlement("ETP-CODE", "customer-1")
        resolver = ResolverStandin(resolverTls(), LifecycleHelper.HEALTH_NAME)
            .put("intranet.example", "10.1.1.1", "ETPI")
            .put("proxy.example", "127.0.0.1", "ETPI")
        database = N1.g_2.b(context, EaaDatabase::class.java, "eaa-calviren-database").b() as EaaDatabase_Impl
        inMemory = N1.s_2(context, EaaInMemoryDatabase::class.java, null).b() as EaaInMemoryDatabase_Impl

        // The loaded ETP state: DoT required on the resolver's port, the DNS auth token, the
        // protective proxy's domain (its A query goes out on every new connection).
        GlobalState.serverInfo = EtpConfig(511, listOf<String>(), null, "localhost", "30", "3", "proxy.example", null, null, "5")
        GlobalState.errorCode = resolver.tlsPort()
        GlobalState.state = DotMode.REQUIRED
        GlobalState.region = "proxy.example"
        GlobalState.appVersion = "1.0-test"
        GlobalState.connectionStatus = "CONNECTED"
        GlobalState.tlsSocket = null
        GlobalState.authToken = DnsAuthenticationToken("dns-answer-token", "proxy-bearer-token",
            Instant.fromEpochMilliseconds(System.currentTimeMillis() + 3_600_000))
    }

    @After
    fun tearDown() {
        writer?.interrupt()
        writer?.join(5_000)
        GlobalState.tlsSocket?.close()
        GlobalState.tlsSocket = null
        scope.cancel()
        database.close()
        inMemory.close()
        resolver.close()
        backend.close()
        System.clearProperty(BaseUrls.PROPERTY)
    }

    /** The resolver stand-in serves TLS with the backend stand-in's key and certificate. */
    private fun resolverTls(): SSLContext {
        val password = BackendStandIn.PASSWORD_TEXT.toCharArray()
        val keys = KeyStore.getInstance("PKCS12")
        keys.load(null, password)
        keys.setKeyEntry("standin", BackendStandIn.Identity.keyPair.private, password, arrayOf(BackendStandIn.Identity.certificate))
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(keys, password)
        return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
    }

    /** The DoT repository over the databases, with a device key registered at the backend stand-in. */
    private fun dotRepository(): DotRepository = runBlocking {
        val store = SettingsStore().apply {
            prefs = EncryptedSharedPreferences.create(
                "encrypted_prefs",
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
            encryptor = json
            authKeyType = app.cas.model.EtpAuthenticationKey.Companion.serializer()
        }
        val api = EtpOnConRepository(json, v7.S_2().apply {
            a(BaseUrls.resolve("https://auth.example/"))
            a = T6.u_2(T6.t_2())
            c.add(b7.k.v(json, "application/json".toMediaType()))
        })
        val request = EtpRegistrationRequest("ETP-CODE", "1700000000", "device-name", "secure-id", null, null, null, null)
        val answer = (invokeWithRetryDefault { api.register(request) } as ApiSuccess<CasRegistrationResponse>).data
        store.put("etp_cas_auth_key", EtpAuthenticationKey(
            clientId = answer.clientId,
            authenticationKey = answer.authenticationKey,
            gatewayName = answer.gatewayName,
            deviceId = answer.deviceId,
        ), store.authKeySerializer)
        store.setCustomer(answer.customerId)
        val dataStore = DataStoreFactory.create(ClientPolicySerializer, scope = scope, produceFile = {
            File(context.filesDir, "datastore/client_policy.pb")
        })
        val settings = ConnectionManager(SignalSource(null), PolicySettings(dataStore), w6.c_2())
        DotRepository(settings, DotDao(inMemory.etpIssueDao(), Dispatchers.IO), api, store, database.etpDotDao(), DateTimeProvider(), json, Dispatchers.IO)
    }

    /** Starts the DoT writer the way startDotServer does, over the given server list. */
    private fun startWriter(servers: List<Pair<String, Int>>, dotQueue: ConcurrentLinkedQueue<Packet>, packetMap: ConcurrentHashMap<Any, Packet>,
                            issues: MutableList<DnsErrorCode>): DnsRotator {
        GlobalState.connectionType = DotResponse(1, servers.map { listOf(it.first, it.second.toString()) })
        val rotator = DnsRotator(scope, dotRepository())
        val service = Robolectric.buildService(VpnService::class.java).create().get()
        val packetWriter = PacketWriter(dotQueue, ConcurrentLinkedQueue(), ConcurrentLinkedQueue(), packetMap, service, rotator,
            { }, { code, _ -> issues.add(code) })
        writer = Thread(packetWriter, "TCPOutputThread").apply { start() }
        return rotator
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** An IPv4/UDP DNS query from the tunnel address to the VPN's DNS server, as the tunnel reads it. */
    private fun query(name: String, id: Int): Packet {
        val message = Message.newQuery(Record.newRecord(Name.fromString("$name."), Type.A, DClass.IN))
        message.header.id = id
        val dns = message.toWire()
        val buffer = ByteBuffer.allocate(28 + dns.size)
        buffer.put(0x45.toByte()).put(0).putShort((28 + dns.size).toShort()).putInt(0).put(64).put(17).putShort(0)
        buffer.put(InetAddress.getByName(tunnel.JsonSerializer.TUN_ADDRESS).address)
        buffer.put(InetAddress.getByName(tunnel.JsonSerializer.DNS_ADDRESS).address)
        buffer.putShort(40000.toShort()).putShort(53).putShort((8 + dns.size).toShort()).putShort(0).put(dns)
        buffer.flip()
        return Packet(buffer)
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

        waitFor("the health probe over TLS") { resolver.queries.any { it.name == LifecycleHelper.HEALTH_NAME + "." && it.overTls } }
        assertEquals("127.0.0.1", rotator.currentIp())
        assertEquals("CONNECTED", GlobalState.connectionStatus)
        assertTrue(resolver.queries.any { it.name == "proxy.example." && it.type == Type.A })

        dotQueue.offer(query("intranet.example", 4711))
        waitFor("the device query") { resolver.queries.any { it.name == "intranet.example." } }
        val sent = resolver.queries.first { it.name == "intranet.example." }
        assertTrue(sent.overTls)
        assertEquals("dns-answer-token", sent.token)
        assertEquals("1.0-test", sent.version)
        assertNotNull(packetMap[4711])
    }

    /**
     * With every known DoT server failed, the rotator fetches the list again from discover-dot,
     * stores it, and connects to the server the backend now names.
     */
    @Test
    fun exhaustedServerListIsFetchedAgainFromTheBackend() {
        backend.dotAnswers = listOf("127.0.0.1" to resolver.tlsPort())
        val rotator = startWriter(listOf("127.0.0.2" to resolver.tlsPort()), ConcurrentLinkedQueue(), ConcurrentHashMap(), mutableListOf())

        waitFor("the health probe over TLS") { resolver.queries.any { it.name == LifecycleHelper.HEALTH_NAME + "." && it.overTls } }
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
