/*
 * Each test starts from a backend that knows the registration token "registration-token" for
 * "customer-1", and then drives activation through DeviceActivator built over a fresh encrypted
 * settings store. The upload test depends on that activation: it needs the connector id and
 * customer that activation keeps, and the backend must trust the client certificate before the use
 * case connects. Two retrofit builders are made per activator, one per base, and are never shared
 * between clients. The assertions check three places: the backend's recorded requests, the store
 * read back through a new instance, and the files left on disk.
 */
package app.auth2

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.activation2.DeviceActivator
import app.activation2.SignalSource
import app.coroutine.EtpConfigRepository
import app.crypto.KeyPairFactory
import app.datastore.ApplicationInfoDataStore
import app.eaa.signal.AgentSmithUploader
import app.eaa.signal.ConnectionManager
import app.policy.ClientPolicySerializer
import app.policy.SettingsStore
import app.policy.encryptedSettingsStore
import app.time.DateTimeProvider
import app.ucs.StoredActivationProfile
import com.akamai.android.calviren.core.network.BaseUrls
import com.akamai.android.calviren.core.network.retrofit.ApiWrapper
import com.akamai.android.calviren.core.network.retrofit.ConnectorApiCache
import com.akamai.android.calviren.core.network.retrofit.DebugLogUploader
import java.io.File
import java.security.KeyFactory
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.PKCS8EncodedKeySpec
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import standin.keystore.AndroidKeyStoreStandIn
import app.hostnames.SettingsStore as PolicySettings

/**
 * The unified client's activation and log upload through the app's use cases against the backend
 * stand-in: DeviceActivator.activateEaaCertificate2 sends a new RSA key's PEM with the
 * registration token and keeps the issued client certificate with the key as
 * ucs_activation_profile (and the connector id and customer); AgentSmithSyncUseCase zips the
 * app's log files and uploads them to the logs server over mTLS, then drops them and records the
 * time in the settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnifiedClientActivationTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Runs the policy DataStore's work; tearDown cancels it so the DataStore on client_policy.pb
     * is closed before the next test opens that file.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        BackendStandIn.trustInThisJvm()
        // The token and customer given here are the ones the activation sends and the ones the
        // tests expect to be kept.
        backend = BackendStandIn.start().useAsBackend().addRegistrationToken("registration-token", "customer-1")
    }

    @After
    fun tearDown() {
        scope.cancel()
        backend.close()
        // Removes BaseUrls.PROPERTY so that no address set while the test ran stays in place for
        // later tests.
        System.clearProperty(BaseUrls.PROPERTY)
    }

    /** The encrypted settings as the app keeps them (encrypted_prefs). */
    private fun settingsStore() = encryptedSettingsStore(context, json).apply {
        // Sets the profile type on every new instance, so a second settingsStore() call can decode
        // the profile that the first one wrote.
        profileKeyType = StoredActivationProfile.serializer()
    }

    /**
     * Returns a new builder on each call, so the signup client and the management client each get
     * their own base, which goes through BaseUrls.resolve first.
     */
    private fun retrofitBuilder(base: String) = v7.S_2().apply {
        a(BaseUrls.resolve(base))
        a = T6.u_2(T6.t_2())
        c.add(b7.k.v(json, "application/json".toMediaType()))
    }

    private fun activator(store: SettingsStore) = DeviceActivator(
        ApiWrapper(retrofitBuilder("https://signup.example/")),
        ConnectorApiCache(T6.t_2(), retrofitBuilder("https://management.example/")),
        store,
        KeyPairFactory(),
    )

    @Test
    fun certificateActivationStoresTheActivationProfile() = runBlocking<Unit> {
        val store = settingsStore()
        // The store starts empty, so any profile found afterwards was written by this activation.
        assertNull(store.activationProfile)

        val profile = activator(store).activateEaaCertificate2("registration-token")

        assertNotNull(profile)
        val activation = backend.activations.single()
        // The registration token must reach the backend in a cookie, and it must be on the last
        // request, so the activation is the final call.
        assertEquals("epms-eaa=registration-token", backend.requests.last().headers["cookie"])
        assertTrue(activation.publicKeyPem.startsWith("-----BEGIN PUBLIC KEY-----\n"))
        // Kept encrypted as ucs_activation_profile: the issued certificate with the private key of
        // the key pair whose public half was sent.
        assertTrue(store.preferences.contains("ucs_activation_profile"))
        // Reading through a new store instance shows that the profile was written to the
        // preferences and can be decoded again, not just kept in the first object.
        val stored = settingsStore().activationProfile
        val certificate = CertificateFactory.getInstance("X.509")
            .generateCertificate(stored.certificate.byteInputStream()) as X509Certificate
        assertEquals(activation.certificate, certificate)
        val publicKey = certificate.publicKey as java.security.interfaces.RSAPublicKey
        val privateKey = stored.privateKey as java.security.interfaces.RSAPrivateKey
        // Equal RSA moduli show that the kept private key belongs to the public key that the
        // issued certificate certifies.
        assertEquals(publicKey.modulus, privateKey.modulus)
        assertEquals(activation.connectorId, store.getStoredString("connector_id"))
        assertEquals("customer-1", store.getStoredString("customer"))
        // The plain encrypted_prefs file has no entry under this name, so the key name is stored
        // only in encrypted form.
        assertFalse(context.getSharedPreferences("encrypted_prefs", Context.MODE_PRIVATE).all.containsKey("ucs_activation_profile"))
    }

    @Test
    fun logUploadArrivesAtTheLogsServerAsZip() = runBlocking<Unit> {
        val store = settingsStore()
        activator(store).activateEaaCertificate2("registration-token")
        val certificatePem = context.resources.openRawResource(2131689473).use { String(it.readBytes()) }
        // The backend accepts this certificate for client authentication; without this call the
        // mTLS handshake of the upload would be refused.
        backend.trustClientCertificate(certificatePem)
        val logs = File(context.filesDir, "EAALogs").apply { mkdirs() }
        File(logs, "eaa_1.log").writeText("first log\n")
        // Two files give the zip two entries, which makes both the listing and the emptied
        // directory checkable.
        File(logs, "eaa_2.log").writeText("second log\n")
        val policy = DataStoreFactory.create(ClientPolicySerializer, scope = scope, produceFile = {
            File(context.filesDir, "datastore/client_policy.pb")
        })
        val settings = ConnectionManager(SignalSource(null), PolicySettings(policy), w6.c_2())
        // The device's ANDROID_ID, which a device always has (Robolectric sets none).
        android.provider.Settings.Secure.putString(context.contentResolver, "android_id", "5f2b7c0a9d3e4f61")
        // device.delegate is the value that the upload must send as deviceId, as the assertion
        // below checks.
        val device = DeviceActivator(ApplicationInfoDataStore(context, context.getSharedPreferences("prefs", 0)), context)
        val uploader = AgentSmithUploader(
            DebugLogUploader(mtlsClient(certificatePem)),
            EtpConfigRepository(settings, store, ConnectorApiCache(T6.t_2(), retrofitBuilder("https://management.example/")), w6.c_2()),
            device,
        )
        val useCase = AgentSmithSyncUseCase(uploader, settings, DateTimeProvider(), "1.0", context, TimeZone.UTC, w6.c_2())

        assertEquals(Unit, useCase())

        val upload = backend.uploads.single()
        val zip = upload.part("debug_logs")!!
        assertTrue(zip.filename!!, zip.filename!!.matches(Regex("eaa_android_logs-.*\\.zip")))
        // Sorted before comparing, so the test does not depend on the order of entries in the zip.
        assertEquals(listOf("eaa_1.log", "eaa_2.log"), zip.zipEntries!!.sorted())
        assertEquals(device.delegate, upload.part("deviceId")!!.text)
        assertEquals(backend.activations.single().connectorId, upload.part("connectorID")!!.text)
        assertEquals("customer-1", upload.part("customerID")!!.text)
        // The sent files and the zip are gone, and the time of the upload is kept.
        assertEquals(0, logs.listFiles()!!.size)
        // reportSentAt is set only after the upload, so a value here shows the use case finished
        // its work.
        assertNotNull(settings.getSettings().reportSentAt)
    }

    /** The logs client as the component builds it: TLS with the client certificate and key of the raw resources. */
    private fun mtlsClient(certificatePem: String): T6.u_2 {
        val certificate = CertificateFactory.getInstance("X.509").generateCertificate(certificatePem.byteInputStream())
        // The resource must hold the key as one Base64 run with no PEM armour or line breaks,
        // because the basic decoder rejects any other character.
        val keyText = context.resources.openRawResource(2131689472).bufferedReader().use { it.readText() }
        val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(keyText)))
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            // load(null, ...) creates an empty in-memory key store; nothing is read from disk.
            load(null, "AS_secret".toCharArray())
            // The key is stored with a chain of just the one certificate, which is what the client
            // presents in the handshake.
            setKeyEntry("AS_secret", key, "AS_secret".toCharArray(), arrayOf(certificate))
        }
        // The factory must be initialised with the same password that protects the entry, or it
        // cannot recover the key.
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, "AS_secret".toCharArray()) }.keyManagers
        // init with a null key store uses the JVM's default trust store, so the server is checked
        // against whatever that store trusts.
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }.trustManagers
        // The context is pinned to TLSv1.2 and combines the client key with the default trust.
        val ssl = SSLContext.getInstance("TLSv1.2").apply { init(keyManagers, trust, null) }
        // The default factory's first trust manager is the X509 one, which the socket factory
        // needs alongside it.
        return T6.u_2(T6.t_2().e(ssl.socketFactory, trust[0] as X509TrustManager))
    }
}
