/*
 * A fresh BackendStandIn is started before each test and closed after it, and BaseUrls.PROPERTY is
 * cleared so no later test sees this run's setting. retrofitBuilder gives each network class a
 * builder whose base URL passes through BaseUrls.resolve. The ETP tests register first, then sign
 * each call with the issued key id and secret through EtponApiCoroutine. The tests check both the
 * typed results and what the backend recorded in devices, requests and uploads.
 */
package com.akamai.android.calviren.core.network

import android.app.Application
import app.calviren.model.ApiError
import app.calviren.model.ApiSuccess
import app.calviren.model.AuthResponse
import app.calviren.model.CasRegistrationResponse
import app.calviren.model.EtpPolicyResponse
import app.calviren.model.UcsActivationProfileData
import app.cas.model.RotationToken
import app.network.invokeWithRetryDefault
import com.akamai.android.calviren.core.network.retrofit.ApiWrapper
import com.akamai.android.calviren.core.network.retrofit.DebugLogUploader
import com.akamai.android.calviren.core.network.retrofit.EtpOnConRepository
import com.akamai.android.calviren.core.network.retrofit.EtponApiCoroutine
import com.akamai.android.calviren.core.network.retrofit.activateEaaWithHeader
import com.akamai.android.calviren.core.network.retrofit.registerUser
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import requests.AgentSmithLogsRequest
import requests.AuthRequest
import requests.EtpRegistrationRequest
import standin.backend.BackendStandIn
import java.io.File
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The backend calls of the ETP, connector and logs jobs, made by the app's own network classes
 * (EtpOnConRepository with the signed EtponApiCoroutine calls and the retrying call, ApiWrapper,
 * DebugLogUploader) against the backend stand-in on loopback, whose base URL they take from the
 * setting (BaseUrls).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendCallsTest {
    private lateinit var backend: BackendStandIn
    private val json = Json { ignoreUnknownKeys = true }

    @Before
    fun startBackend() {
        BackendStandIn.trustInThisJvm()
        backend = BackendStandIn.start().useAsBackend().addEntitlement("ETP-CODE", "customer-1")
    }

    @After
    fun stopBackend() {
        backend.close()
        System.clearProperty(BaseUrls.PROPERTY)
    }

    /**
     * The builder gets the resolved base URL, a fresh T6.u_2 in field a, and, added to its list c,
     * what b7.k.v makes from this test's Json (unknown keys ignored) and the application/json
     * media type.
     */
    private fun retrofitBuilder(base: String) = v7.S_2().apply {
        a(BaseUrls.resolve(base))
        a = T6.u_2(T6.t_2())
        c.add(b7.k.v(json, "application/json".toMediaType()))
    }

    private suspend fun register(repository: EtpOnConRepository): CasRegistrationResponse {
        // ETP-CODE is the entitlement added in startBackend, so registration is made for
        // customer-1.
        val request = EtpRegistrationRequest("ETP-CODE", "1700000000", "device", "02:00:00:00:00:00", null, null, null, null)
        val result = invokeWithRetryDefault(1, { repository.registerUser(request) })
        // If registration returns ApiError, the cast throws ClassCastException and the test fails
        // here.
        return (result as ApiSuccess).data as CasRegistrationResponse
    }

    /**
     * keyId and secret are separate arguments, so a test can sign with a wrong secret or with the
     * rotated key while keeping the registered device id. kind is passed through unchanged; the
     * tests use 0, 3 and 4 and check the type of each result.
     */
    private fun signed(repository: EtpOnConRepository, key: CasRegistrationResponse, keyId: String, secret: String, kind: Int) =
        EtponApiCoroutine(AuthRequest("customer-1", key.deviceId, "Android", "1.0", keyId, null), repository, secret, null, kind)

    @Test
    fun registrationKeySignsTheEtpCalls() = runBlocking {
        val repository = EtpOnConRepository(json, retrofitBuilder("https://auth.example/"))
        val key = register(repository)
        // The key returned to the client equals the backend's current key for that device.
        assertEquals(backend.devices.getValue(key.deviceId).currentKey.key, key.key)

        val authorized = invokeWithRetryDefault(1, signed(repository, key, key.keyId, key.key, 0), listOf(401))
        assertTrue((authorized as ApiSuccess).data is AuthResponse)
        val policy = invokeWithRetryDefault(1, signed(repository, key, key.keyId, key.key, 3), listOf(401))
        // A dotPort of 853 is expected in the policy the backend returns.
        assertEquals(853, ((policy as ApiSuccess).data as EtpPolicyResponse).dotPort)

        // The signature is HMAC-SHA256 of the path and the body sent, keyed with the issued key.
        val sent = backend.requests.last()
        // The last recorded request is the policy call. Its header is compared with the value
        // computed separately by BackendStandIn.hmac over the recorded path and body.
        assertEquals(BackendStandIn.hmac(sent.path + sent.text, key.key), sent.headers["x-akam-etpc-icv"])
        // A call signed with another key is refused.
        val forged = invokeWithRetryDefault(1, signed(repository, key, key.keyId, "not-the-key", 0), listOf(401))
        assertEquals(401, (forged as ApiError).code)
    }

    @Test
    fun anExpiredKeyIsRefusedAndRotated() = runBlocking {
        val repository = EtpOnConRepository(json, retrofitBuilder("https://auth.example/"))
        val key = register(repository)
        // The backend then refuses plain calls signed with that key, yet the rotation call (kind
        // 4), still signed with the old key, returns a new key. A call signed with the new key id
        // and secret is accepted.
        backend.expireCurrentKey(key.deviceId)

        val refused = invokeWithRetryDefault(1, signed(repository, key, key.keyId, key.key, 0), listOf(401))
        assertEquals(401, (refused as ApiError).code)
        val rotated = invokeWithRetryDefault(1, signed(repository, key, key.keyId, key.key, 4), listOf(401))
        val token = (rotated as ApiSuccess).data as RotationToken
        assertNotEquals(key.key, token.key)
        val again = invokeWithRetryDefault(1, signed(repository, key, token.keyId, token.key, 0), listOf(401))
        assertTrue(again is ApiSuccess)
    }

    @Test
    fun certificateActivationIssuesTheClientCertificate() = runBlocking {
        backend.addRegistrationToken("registration-token", "customer-1")
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        // The public key is sent as PEM: MIME base64 lines between the BEGIN and END markers.
        val pem = "-----BEGIN PUBLIC KEY-----\n" + Base64.getMimeEncoder().encodeToString(keys.public.encoded) + "\n-----END PUBLIC KEY-----"
        val wrapper = ApiWrapper(retrofitBuilder("https://signup.example/"))

        val result = wrapper.execute { wrapper.activateEaaWithHeader("registration-token", pem) }

        val profile = (result as ApiSuccess).data as UcsActivationProfileData
        val certificate = CertificateFactory.getInstance("X.509").generateCertificate(profile.certificate.byteInputStream()) as X509Certificate
        // The certificate's public key equals the one sent, so it is issued for the client's own
        // key pair.
        assertEquals(keys.public, certificate.publicKey)
        assertEquals("customer-1", profile.customer)
        // The registration token reaches the backend as the cookie epms-eaa=registration-token.
        assertEquals("epms-eaa=registration-token", backend.requests.last().headers["cookie"])
    }

    @Test
    fun logUploadArrivesAsZip() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // This raw resource is parsed as an X.509 certificate in mtlsClient. The backend is told
        // to trust it, so the client certificate presented over TLS is accepted.
        val certificatePem = context.resources.openRawResource(0x7f0f0001).use { String(it.readBytes()) }
        backend.trustClientCertificate(certificatePem)
        val zip = File(context.filesDir, "eaa_android_logs.zip")
        // One entry, eaa.log, is written into the zip, and the check on the debug_logs part
        // expects exactly that entry list.
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("eaa.log"))
            it.write("log line\n".toByteArray())
        }
        val uploader = DebugLogUploader(mtlsClient(context, certificatePem))

        val sent = uploader.uploadDebugLogs(AgentSmithLogsRequest(zip, "device-1", "AZTCv1", "connector-1", "customer-1"))

        assertTrue(sent)
        // single() fails if the backend received no upload or more than one.
        val upload = backend.uploads.single()
        assertEquals(listOf("eaa.log"), upload.part("debug_logs")!!.zipEntries)
        assertEquals("connector-1", upload.part("connectorID")!!.text)
    }

    /** The logs client as the component builds it: TLS with the stored client certificate and key. */
    private fun mtlsClient(context: android.content.Context, certificatePem: String): T6.u_2 {
        val certificate = CertificateFactory.getInstance("X.509").generateCertificate(certificatePem.byteInputStream())
        // The key resource must hold bare base64 PKCS#8 data: Base64.getDecoder is the basic
        // decoder, which rejects PEM header lines and line breaks.
        val keyText = context.resources.openRawResource(0x7f0f0000).bufferedReader().use { it.readText() }
        val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(keyText)))
        // The in-memory key store is created empty. The same password has to be given to
        // setKeyEntry and to KeyManagerFactory.init, or the key cannot be recovered.
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null, "secret".toCharArray())
            setKeyEntry("client", key, "secret".toCharArray(), arrayOf(certificate))
        }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, "secret".toCharArray()) }.keyManagers
        // Initializing with a null KeyStore makes the factory use the JVM's default trust store.
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }.trustManagers
        val ssl = SSLContext.getInstance("TLSv1.2").apply { init(keyManagers, trust, null) }
        // The SSL socket factory and the first trust manager, cast to X509TrustManager, are passed
        // to T6.t_2().e.
        return T6.u_2(T6.t_2().e(ssl.socketFactory, trust[0] as X509TrustManager))
    }
}
