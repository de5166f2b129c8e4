/*
 * Runs SendDevicePostureSignalWorker through the real WorkManager of the EaaApplication under
 * Robolectric and checks what reaches BackendStandIn. setUp resets WorkManager's statics and
 * starts the backend before the application is first read. signedInDevice then writes sign-in
 * state, the activation certificate and a CAS key into the component's stores. runWorker enqueues
 * one run and polls until it ends. Each test compares the final WorkInfo state with the requests,
 * signals and tokens the backend recorded, and with the key left in the preferences store.
 */
package com.akamai.android.calviren.core.sync.workers

import android.os.Looper
import android.provider.Settings
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.activation2.DeviceActivator
import app.cas.model.AuthenticationKey
import app.crypto.KeyPairFactory
import app.di.AppComponent
import app.model.auth.ClientCredentials
import app.settings.SettingsRepository
import com.akamai.android.calviren.EaaApplication
import com.akamai.android.calviren.core.network.BaseUrls
import com.akamai.android.calviren.core.network.retrofit.ApiWrapper
import com.akamai.android.calviren.core.network.retrofit.ConnectorApiCache
import com.akamai.android.calviren.core.network.retrofit.EtpOnConRepository
import com.akamai.android.calviren.core.network.retrofit.submitUserName
import java.util.Base64
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.backend.BackendStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The posture-signal worker as the host runs it: WorkManager makes it through EaaApplication's
 * worker factory (AppComponent's IndexedRef 4 and sendDevicePostureSignal(), DeviceSignalsUseCase)
 * and runs it against the backend stand-in, for a signed-in device with its client certificate and
 * a CAS key: the device's short-lived token comes from etponcapi authorize, and the posture goes
 * to the DPS per-client call with it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostureSignalWorkerTest {
    /**
     * Started fresh in every setUp and closed in tearDown; its recorded requests, signals and
     * dnsTokens are what the assertions read.
     */
    private lateinit var backend: BackendStandIn
    private lateinit var app: EaaApplication
    /**
     * ignoreUnknownKeys lets the signal body be parsed even though it carries fields the
     * assertions never look at.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Before
    fun setUp() {
        // Both static WorkManagerImpl instances are nulled by reflection, so the next
        // WorkManager.getInstance builds a new instance from this test's application instead of
        // reusing one from an earlier test.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        AndroidKeyStoreStandIn.install()
        BackendStandIn.trustInThisJvm()
        // The registration token is tied to customer-1: activateEaaCertificate2 later redeems it,
        // and the tenant_id assertion expects that customer.
        backend = BackendStandIn.start().useAsBackend().addRegistrationToken("registration-token", "customer-1")
        // Gives the device a fixed android_id before the application is created.
        Settings.Secure.putString(null, "android_id", "5e6f70a1b2c3d4e5")
        // With LazyApplication ON, the application is only created here, after the keystore and
        // the backend are in place.
        app = RuntimeEnvironment.getApplication() as EaaApplication
    }

    @After
    fun tearDown() {
        backend.close()
        System.clearProperty(BaseUrls.PROPERTY)
    }

    /**
     * Each call builds a new instance for one base URL, resolved through BaseUrls.resolve, with
     * the test's lenient json as the JSON converter.
     */
    private fun retrofit(base: String) = v7.S_2().apply {
        a(BaseUrls.resolve(base))
        a = T6.u_2(T6.t_2())
        c.add(b7.k.v(json, "application/json".toMediaType()))
    }

    /**
     * A signed-in device: IdP settings and DPS endpoints on the stand-in, the OIDC client, an open
     * session, the client certificate of the unified-client activation, and a CAS key the stand-in
     * issued at user-register for customer-1. Returns that key.
     */
    private fun signedInDevice(): AuthenticationKey = runBlocking {
        val component = app.component
        val settings = component.settingsRepositoryProvider.get() as SettingsRepository
        // The token and authorize endpoints point at the backend's own URL, so any OAuth traffic
        // from the run reaches BackendStandIn.
        settings.saveAuthInfo(backend.url, "user@example.com", false, "${backend.url}oauth2/token", "${backend.url}oauth2/authorize")
        settings.saveDpsEndpoints(backend.url, backend.url)
        val store = component.preferencesStore()
        // client-1 is the value the posture body must later carry as client_id.
        store.put(ClientCredentials.KEY, ClientCredentials("client-1", "secret-1"), ClientCredentials.serializer())
        component.settings().updateSessionToken("session-1")
        // Redeems the registration token from setUp, which leaves the client certificate in the
        // same store the worker reads.
        DeviceActivator(ApiWrapper(retrofit("https://signup.example/")), ConnectorApiCache(T6.t_2(), retrofit("https://management.example/")), store, KeyPairFactory())
            .activateEaaCertificate2("registration-token")
        // The middle segment is the unpadded base64url of a JSON object naming customer-1; the
        // other two segments are fixed strings.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"customer-id":"customer-1"}""".toByteArray())
        // The !! makes the setup fail at once with a NullPointerException when the registration
        // returns nothing in b.
        val registered = (component.etpNetworkServiceProvider.get() as EtpOnConRepository).api.submitUserName("e30.$payload.c2ln").b!!
        val key = AuthenticationKey(registered.customerId, registered.deviceId, registered.keyId, registered.key)
        @Suppress("UNCHECKED_CAST")
        store.put("cas_auth_key", key, AuthenticationKey.Companion.serializer() as kotlinx.serialization.KSerializer<AuthenticationKey>)
        key
    }

    private fun runWorker(): WorkInfo {
        val workManager = WorkManager.getInstance(app)
        val name = SendDevicePostureSignalWorker::class.java.simpleName
        // REPLACE cancels any earlier work under the same name. result.get() blocks until the
        // enqueue is recorded, so the first query below already finds the request.
        workManager.enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.Builder(SendDevicePostureSignalWorker::class.java).build()).result.get()
        var info = workManager.getWorkInfosForUniqueWork(name).get().single()
        val deadline = System.currentTimeMillis() + 20_000
        // Idling the main looper runs posted main-thread tasks, and the sleep lets WorkManager's
        // background threads move forward. After 20 seconds the last info is returned unfinished,
        // so a hang shows up as a wrong state in the assertion.
        while (!info.state.isFinished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            info = workManager.getWorkInfosForUniqueWork(name).get().single()
        }
        return info
    }

    @Test
    fun theComponentsSchedulerEnqueuesThePostureWorkOnceUnderItsName() {
        // The scheduler comes from the component, so the test checks the request the program
        // itself builds.
        val scheduler = AppComponent.provideDevicePostureSignalScheduler(app.component)
        val workManager = WorkManager.getInstance(app)
        runBlocking { scheduler.enqueueWork(false) }
        var infos = workManager.getWorkInfosForUniqueWork("SendDevicePostureSignalWorker").get()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds until the enqueue shows up. If it never does, single() below
        // throws.
        while (infos.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            infos = workManager.getWorkInfosForUniqueWork("SendDevicePostureSignalWorker").get()
        }
        val first = infos.single()
        // A second scheduling call under the same name must keep the existing work: the id list
        // must stay exactly [first.id].
        runBlocking { scheduler.schedule(false) }

        val again = workManager.getWorkInfosForUniqueWork("SendDevicePostureSignalWorker").get()
        assertEquals(listOf(first.id), again.map { it.id })
        // WorkManager adds the worker's fully qualified class name as a tag to every request built
        // for that class.
        assertTrue(first.tags.contains(SendDevicePostureSignalWorker::class.java.name))
    }

    @Test
    fun postureSignalGoesToTheDpsWithTheDevicesShortLivedToken() {
        val key = signedInDevice()

        assertEquals(WorkInfo.State.SUCCEEDED, runWorker().state)

        val signal = backend.signals.single()
        assertEquals("/device-posture/v1/user-signal-token", signal.path)
        // The cookie carries the token the stand-in's authorize issued to this device's CAS key.
        val token = signal.headers["cookie"]!!.removePrefix("dps-signal-cookie=")
        // dnsTokens maps each token BackendStandIn issued to its device id, so this proves the
        // token was issued for this device's key.
        assertEquals(key.deviceId, backend.dnsTokens[token])
        val sent = json.parseToJsonElement(signal.text).jsonObject
        assertEquals(key.deviceId, sent["akamai_device_id"]!!.jsonPrimitive.content)
        assertEquals("customer-1", sent["tenant_id"]!!.jsonPrimitive.content)
        assertEquals("client-1", sent["client_id"]!!.jsonPrimitive.content)
        assertEquals("Android", sent["os_platform"]!!.jsonPrimitive.content)
        val settings = app.component.settingsRepositoryProvider.get() as SettingsRepository
        // A successful send must also record lastSignalDate in the settings.
        assertNotNull(runBlocking { settings.getSettings() }.lastSignalDate)
    }

    @Test
    fun anExpiredCasKeyIsRotatedAndTheSignalSentWithTheNewKeysToken() {
        val key = signedInDevice()
        // Marks the key as expired on the backend only; the stored copy still holds the old keyId.
        backend.expireCurrentKey(key.deviceId)

        assertEquals(WorkInfo.State.SUCCEEDED, runWorker().state)

        @Suppress("UNCHECKED_CAST")
        val rotated = app.component.preferencesStore()
            .get(AuthenticationKey.Companion.serializer() as kotlinx.serialization.KSerializer<AuthenticationKey>, "cas_auth_key")!!
        // A different keyId in the store shows the worker replaced the key before sending.
        assertNotEquals(key.keyId, rotated.keyId)
        val token = backend.signals.single().headers["cookie"]!!.removePrefix("dps-signal-cookie=")
        // The new token still maps to the same device id, so rotation kept the device.
        assertEquals(key.deviceId, backend.dnsTokens[token])
    }

    @Test
    fun aCasKeyTheServerRefusesFailsTheRunAndSendsNothing() {
        val key = signedInDevice()
        @Suppress("UNCHECKED_CAST")
        app.component.preferencesStore().put("cas_auth_key", AuthenticationKey(key.customerId, key.deviceId, "unknown-key", key.key),
            AuthenticationKey.Companion.serializer() as kotlinx.serialization.KSerializer<AuthenticationKey>)

        assertEquals(WorkInfo.State.FAILED, runWorker().state)

        assertTrue(backend.signals.isEmpty())
        // At least two authorize calls must be recorded, so the run does not stop at the first
        // refusal, yet it still ends FAILED with no signal sent.
        assertTrue(backend.requests.count { it.path == "/etponcapi/v1/authorize" } >= 2)
    }
}
