package app.dns

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import app.activation2.DotDao
import app.activation2.SignalSource
import app.calviren.model.ApiSuccess
import app.calviren.model.CasRegistrationResponse
import app.dns2.DnsAuthenticationToken
import app.dns2.GlobalState
import app.dns2.Packet
import app.eaa.signal.ConnectionManager
import app.etp.DotRepository
import app.etp.EtpAuthenticationKey
import app.etp.register
import app.etp.clientId
import app.etp.authenticationKey
import app.etp.gatewayName
import app.etp2.DotMode
import app.etp2.EtpConfig
import app.helper.LifecycleHelper
import app.hostnames.SettingsStore as PolicySettings
import app.network.invokeWithRetryDefault
import app.policy.ClientPolicySerializer
import app.policy.SettingsStore
import app.policy.encryptedSettingsStore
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
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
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
 * The set-up the DNS-over-TLS tests share: the backend stand-in (register, discover-dot), the
 * resolver stand-in (TLS on loopback, with the backend stand-in's certificate, which this JVM
 * trusts; the caller fills its zone), the app's databases, the loaded ETP state (DoT required on the
 * resolver's port, the DNS auth token, the protective proxy's domain, whose A query goes out on every
 * new connection), and the DoT repository over them. [close] ends what the tests started with it.
 */
class DotStandIns(private val context: Application) {
    val json = Json { ignoreUnknownKeys = true }
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val backend: BackendStandIn
    val resolver: ResolverStandin
    val database: EaaDatabase_Impl
    val inMemory: EaaInMemoryDatabase_Impl

    init {
        AndroidKeyStoreStandIn.install()
        BackendStandIn.trustInThisJvm()
        backend = BackendStandIn.start().useAsBackend().addEntitlement("ETP-CODE", "customer-1")
        resolver = ResolverStandin(resolverTls(), LifecycleHelper.HEALTH_NAME)
        database = N1.g_2.b(context, EaaDatabase::class.java, "eaa-calviren-database").b() as EaaDatabase_Impl
        inMemory = N1.s_2(context, EaaInMemoryDatabase::class.java, null).b() as EaaInMemoryDatabase_Impl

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

    /** Call after the test's own threads have ended. */
    fun close() {
        GlobalState.tlsSocket?.close()
        GlobalState.tlsSocket = null
        // The rotation coroutines may still be opening or querying the databases (Room's first open
        // and close() deadlock on each other's locks), so they end before the databases close.
        runBlocking { withTimeout(20_000) { scope.coroutineContext.job.cancelAndJoin() } }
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
    fun dotRepository(): DotRepository = runBlocking {
        val store = encryptedSettingsStore(context, json).apply {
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

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** An IPv4/UDP DNS query from the tunnel address to the VPN's DNS server, as the tunnel reads it. */
    fun query(name: String, id: Int): Packet {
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
}
