/*
 * Runs five workers through the real WorkManager under Robolectric, each built by hand from the
 * program's own use cases and repositories, and checks what they leave in BackendStandIn, the Room
 * database, the settings store and the file system. setUp resets WorkManager's statics, starts the
 * backend with an entitlement and a registration token for customer-1, opens both databases and
 * fills App.factories. The lazy repositories are first built when a worker factory or a test body
 * touches them, and they share one encrypted store, one client-policy DataStore and one coroutine
 * scope. runOnce enqueues one unique run and polls until it ends; awaitUnique does the same for
 * scheduler-made work, and tearDown closes everything that setUp opened.
 */
package com.akamai.android.calviren.core.sync.workers

import android.app.Application
import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.datastore.core.DataStoreFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.activation2.DeviceActivator
import app.activation2.DotDao
import app.activation2.SignalSource
import app.activation2.WorkScheduler
import app.auth2.ClientConfig
import app.auth2.SettingsCollector
import app.auth2.SyncPolicyDocument
import app.auth2.ValidateEpmsCertificateImpl
import app.inventory.InventoryRepository
import com.akamai.android.calviren.core.network.retrofit.ApiClientHolder
import app.coroutine.EtpConfigRepository as UcsRepository
import app.cas.model.EtpAuthenticationKey
import app.datastore.ApplicationInfoDataStore
import app.eaa.signal.ConnectionManager
import app.etp.DnsAuthTokenRepository
import app.etp.DotRepository
import app.etp.EtpConfigRepository
import app.etp.FetchAuthKeyAction
import app.etp.PolicyRepository
import app.hostnames.SettingsStore as PolicySettings
import app.policy.ClientPolicySerializer
import app.policy.SettingsStore
import app.policy.encryptedSettingsStore
import app.time.DateTimeProvider
import app.ucs.StoredActivationProfile
import app.crypto.KeyPairFactory
import com.akamai.android.calviren.core.network.retrofit.ApiWrapper
import com.akamai.android.calviren.core.database.EaaDatabase
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl
import com.akamai.android.calviren.core.network.BaseUrls
import com.akamai.android.calviren.core.network.retrofit.ConnectorApiCache
import com.akamai.android.calviren.core.network.retrofit.EtpOnConRepository
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The workers run by the real WorkManager the way the program sets it up: the application is a
 * Configuration.Provider whose worker factory is Hilt's HiltWorkerFactory over one assisted factory
 * per worker class name (what AppComponent.workerFactory() builds from its IndexedRefs); here the
 * assisted factories build each worker over the program's own use cases, against the backend
 * stand-in. (work-testing 2.9.1 does not run against work-runtime 2.10.3.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkersTest.App::class)
class WorkersTest {
    /** An application that hands WorkManager its configuration, as EaaApplication does. */
    class App : Application(), Configuration.Provider {
        /**
         * Keyed by the worker's fully qualified class name, the key the factory is looked up by
         * when WorkManager creates a worker. It must be filled before WorkManager first reads the
         * configuration.
         */
        var factories: Map<String, Provider<WorkerAssistedFactory<out ListenableWorker>>> = emptyMap()
        /**
         * A getter, so the configuration is built when WorkManager initializes and picks up the
         * map that setUp assigned rather than the empty default.
         */
        override val workManagerConfiguration: Configuration
            get() = Configuration.Builder()
                .setWorkerFactory(WorkerFactoryModule_ProvideFactoryFactory.provideFactory(factories))
                .build()
    }

    private val app = RuntimeEnvironment.getApplication() as App
    private val json = Json { ignoreUnknownKeys = true }
    private lateinit var backend: BackendStandIn
    private lateinit var database: EaaDatabase_Impl
    private lateinit var inMemory: EaaInMemoryDatabase_Impl
    /**
     * The SupervisorJob keeps one failed child from cancelling the rest. The scope hosts the
     * client-policy DataStore and is cancelled in tearDown, ending that DataStore's coroutines
     * with the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Before
    fun setUp() {
        // WorkManager keeps its instance in statics across Robolectric's per-test applications;
        // each test starts it again from its own application's configuration.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        AndroidKeyStoreStandIn.install()
        BackendStandIn.trustInThisJvm()
        // ETP-CODE is the entitlement code that FetchAuthKeyAction redeems later. Both it and the
        // registration token map to customer-1, the customer that the policy and contract paths
        // name.
        backend = BackendStandIn.start().useAsBackend().addEntitlement("ETP-CODE", "customer-1")
            .addRegistrationToken("registration-token", "customer-1")
        // Both databases are cast to their generated _Impl classes and closed in tearDown.
        database = N1.g_2.b(app, EaaDatabase::class.java, "eaa-calviren-database").b() as EaaDatabase_Impl
        inMemory = N1.s_2(app, EaaInMemoryDatabase::class.java, null).b() as EaaInMemoryDatabase_Impl
        // Gives the device a fixed ANDROID_ID before any worker runs.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e6f70a1b2c3d4e5")
        // Each lambda runs only when WorkManager asks for that worker, so the lazy use cases it
        // names are first built then, on WorkManager's thread.
        app.factories = mapOf(
            LogsCleanUpWorker::class.java.name to factory { c, p -> LogsCleanUpWorker(ClientConfig(c, DateTimeProvider(), Dispatchers.IO), c, p, Dispatchers.IO) },
            SyncEtpConfigsWorker::class.java.name to factory { c, p -> SyncEtpConfigsWorker(syncEtpConfigs, c, p, Dispatchers.IO) },
            EtpContractSynWorker::class.java.name to factory { c, p ->
                EtpContractSynWorker(UcsRepository(settings, store, ConnectorApiCache(T6.t_2(), retrofit("https://management.example/")), w6.c_2()), c, p, Dispatchers.IO)
            },
            PolicyDocumentSyncWorker::class.java.name to factory { c, p ->
                PolicyDocumentSyncWorker(SyncPolicyDocument(policies, w6.c_2()), c, p, Dispatchers.IO)
            },
            SendUcsInventoryWorker::class.java.name to factory { c, p ->
                SendUcsInventoryWorker(inventory, ValidateEpmsCertificateImpl(store), c, p, Dispatchers.IO)
            },
        )
    }

    @After
    fun tearDown() {
        database.close()
        inMemory.close()
        scope.cancel()
        backend.close()
        System.clearProperty(BaseUrls.PROPERTY)
    }

    /**
     * Adapts a plain lambda to the Provider-of-assisted-factory shape the factory map expects;
     * each get() wraps the same lambda in a new factory.
     */
    private fun factory(make: (Context, androidx.work.WorkerParameters) -> ListenableWorker) =
        Provider<WorkerAssistedFactory<out ListenableWorker>> { WorkerAssistedFactory { c, p -> make(c, p) } }

    /**
     * The serializers for the auth key and the activation profile are set before the store is
     * returned, so every reader sees them. By lazy, there is one store per test instance.
     */
    private val store by lazy {
        encryptedSettingsStore(app, json).apply {
            authKeyType = EtpAuthenticationKey.Companion.serializer()
            profileKeyType = StoredActivationProfile.serializer()
        }
    }

    /**
     * Each call builds a new instance for one base URL, resolved through BaseUrls.resolve, with
     * the lenient json as the JSON converter.
     */
    private fun retrofit(base: String) = v7.S_2().apply {
        a(BaseUrls.resolve(base))
        a = T6.u_2(T6.t_2())
        c.add(b7.k.v(json, "application/json".toMediaType()))
    }

    /**
     * One EtpOnConRepository is shared by the token, config, dot and policy repositories below.
     */
    private val api by lazy { EtpOnConRepository(json, retrofit("https://auth.example/")) }

    private val settings by lazy {
        // The DataStore file lives under the app's filesDir and runs in the test's scope.
        val dataStore = DataStoreFactory.create(ClientPolicySerializer, scope = scope, produceFile = {
            File(app.filesDir, "datastore/client_policy.pb")
        })
        ConnectionManager(SignalSource(null), PolicySettings(dataStore), w6.c_2())
    }

    private val issues by lazy { DotDao(inMemory.etpIssueDao(), Dispatchers.IO) }

    private val tokens by lazy {
        // A new DeviceActivator over the prefs shared preferences, separate from the one the
        // inventory repository builds from the same file.
        val device = DeviceActivator(ApplicationInfoDataStore(app, app.getSharedPreferences("prefs", Context.MODE_PRIVATE)), app)
        // Shared by FetchAuthKeyAction in the test bodies and by syncEtpConfigs, so a key fetched
        // in a test is the one the sync worker finds.
        DnsAuthTokenRepository(api, settings, device, issues, store, DateTimeProvider(), Dispatchers.IO)
    }

    /** The ETP config sync use case as AppComponent.provideSyncEtpUseCase puts it together. */
    private val syncEtpConfigs by lazy {
        SettingsCollector(
            tokens,
            EtpConfigRepository(settings, issues, api, store, database.etpConfigDao(), DateTimeProvider(), json, dispatchers.IoDispatcher()),
            DotRepository(settings, issues, api, store, database.etpDotDao(), DateTimeProvider(), json, Dispatchers.IO),
            PolicyRepository(settings, issues, api, store, database.etpPolicyDao(), DateTimeProvider(), json, w6.c_2()),
            settings,
            w6.c_2(),
        )
    }

    /**
     * A second PolicyRepository, apart from the one inside syncEtpConfigs, over the same
     * etpPolicyDao, so its writes land in the etp_policy table that the test queries.
     */
    private val policies by lazy { PolicyRepository(settings, issues, api, store, database.etpPolicyDao(), DateTimeProvider(), json, w6.c_2()) }

    /** The inventory repository as AppComponent.provideInventoryRepository fills it. */
    private val inventory by lazy {
        InventoryRepository(0).apply {
            settingsRepository = settings
            deviceRepository = DeviceActivator(ApplicationInfoDataStore(app, app.getSharedPreferences("prefs", Context.MODE_PRIVATE)), app)
            network = ApiClientHolder(T6.t_2(), retrofit("https://devices.example/"))
            preferencesStore = store
            // The value the upload test expects back as eaa_version.
            appVersion = "4.2.0"
        }
    }

    private fun runOnce(worker: Class<out ListenableWorker>): WorkInfo {
        val workManager = WorkManager.getInstance(app)
        val name = worker.simpleName
        // REPLACE cancels earlier work under the name. result.get() blocks until the enqueue is
        // recorded, so the first lookup finds the request.
        workManager.enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.Builder(worker).build()).result.get()
        var info = workManager.getWorkInfosForUniqueWork(name).get().single()
        val deadline = System.currentTimeMillis() + 20_000
        // Idling the main looper runs posted main-thread tasks and the sleep lets the executor
        // threads move forward. After 20 seconds an unfinished info is returned, so a hang fails
        // as a state mismatch.
        while (!info.state.isFinished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            info = workManager.getWorkInfosForUniqueWork(name).get().single()
        }
        return info
    }

    @Test
    fun schedulerEnqueuesEachPeriodicWorkerOnceUnderItsName() {
        // The periodic requests as AppComponent's providers build them: every 15 minutes, one
        // unique work per worker name, kept when scheduled again.
        val workers = listOf(SyncEtpConfigsWorker::class.java, EtpContractSynWorker::class.java, LogsCleanUpWorker::class.java)
        // Every scheduler gets its worker's simple name, the same name the assertions query.
        val schedulers = workers.map { WorkScheduler(it.simpleName, PeriodicWorkRequest.Builder(it, 15L, TimeUnit.MINUTES).build(), app) }
        val workManager = WorkManager.getInstance(app)
        runBlocking { schedulers.forEach { it.enqueueWork(false) } }
        val first = workers.map { awaitUnique(workManager, it.simpleName) }
        // A second round under the same names must leave each first id as the only one: the
        // requests are kept, not replaced or added.
        runBlocking { schedulers.forEach { it.schedule(false) } }
        for ((i, worker) in workers.withIndex()) {
            val infos = workManager.getWorkInfosForUniqueWork(worker.simpleName).get()
            assertEquals(listOf(first[i].id), infos.map { it.id })
            // WorkManager tags each request with the worker's fully qualified class name.
            assertTrue(infos.single().tags.contains(worker.name))
        }
    }

    /**
     * Waits up to 10 seconds for work to appear under the name. single() then throws if none or
     * more than one is there, so a timeout fails here.
     */
    private fun awaitUnique(workManager: WorkManager, name: String): WorkInfo {
        val deadline = System.currentTimeMillis() + 10_000
        var infos = workManager.getWorkInfosForUniqueWork(name).get()
        while (infos.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            infos = workManager.getWorkInfosForUniqueWork(name).get()
        }
        return infos.single()
    }

    @Test
    fun logsCleanUpDeletesOnlyLogsOlderThanThreeDays() {
        val logs = File(app.filesDir, "EAALogs").apply { mkdirs() }
        // 4 × 24 × 3,600,000 = 345,600,000 ms, four days back, past the three-day cut-off; the
        // recent file at two days (172,800,000 ms) falls inside it.
        val old = File(logs, "old.log").apply { writeText("old"); setLastModified(System.currentTimeMillis() - 4 * 24 * 3600_000L) }
        val recent = File(logs, "recent.log").apply { writeText("recent"); setLastModified(System.currentTimeMillis() - 2 * 24 * 3600_000L) }

        assertEquals(WorkInfo.State.SUCCEEDED, runOnce(LogsCleanUpWorker::class.java).state)

        assertFalse(old.exists())
        assertTrue(recent.exists())
    }

    @Test
    fun etpConfigSyncFetchesPolicyAndConfigOfAnActivatedDevice() {
        runBlocking {
            // Redeems the ETP-CODE entitlement from setUp through tokens; the !! fails the test at
            // once if no key comes back.
            FetchAuthKeyAction("ETP-CODE", true, tokens)()!!
            settings.saveAuthInfo("https://idp.example/", "user", true, "https://idp.example/token", "https://idp.example/authorize")
            settings.settingsStore().setEnabled(true)
        }
        // The policy is stored for customer-1, the customer the entitlement resolves to.
        backend.setPolicy("customer-1", buildJsonObject {
            put("httpProxy", "ENABLE")
            put("dotMode", "REQUIRED")
            put("dotPort", 8853)
            put("lockdownPolicy", "block-all")
        })

        assertEquals(WorkInfo.State.SUCCEEDED, runOnce(SyncEtpConfigsWorker::class.java).state)

        val paths = backend.requests.map { it.path }
        // The message lists every recorded path, so a failure shows what the worker did call.
        assertTrue(paths.toString(), "/etponcapi/v1/policy" in paths && "/etponcapi/v1/config" in paths)
    }

    @Test
    fun contractSyncTurnsEtpOnAsTheUnifiedClientContractSays() {
        runBlocking {
            // Redeems the registration token from setUp, leaving the client certificate and
            // profile in the shared store.
            DeviceActivator(ApiWrapper(retrofit("https://signup.example/")), ConnectorApiCache(T6.t_2(), retrofit("https://management.example/")), store, KeyPairFactory())
                .activateEaaCertificate2("registration-token")
        }
        // ETP starts disabled, so the later true can only come from the contract sync.
        assertFalse(runBlocking { settings.settingsStore().isEtpEnabled() })

        assertEquals(WorkInfo.State.SUCCEEDED, runOnce(EtpContractSynWorker::class.java).state)

        // The contract path names customer-1, the customer the activation resolved to.
        assertTrue(backend.requests.any { it.path == "/v1/connector/customer/customer-1/contract" })
        assertTrue(runBlocking { settings.settingsStore().isEtpEnabled() })
    }

    @Test
    fun policyDocumentSyncStoresThePolicyOfAnActivatedDevice() {
        // Unlike the config test, this one sets no auth info or enabled flag; only the key is
        // needed.
        runBlocking { FetchAuthKeyAction("ETP-CODE", true, tokens)()!! }
        backend.setPolicy("customer-1", buildJsonObject {
            put("httpProxy", "ENABLE")
            put("dotMode", "REQUIRED")
            put("dotPort", 8853)
            put("lockdownPolicy", "block-all")
        })

        assertEquals(WorkInfo.State.SUCCEEDED, runOnce(PolicyDocumentSyncWorker::class.java).state)

        assertTrue(backend.requests.any { it.path == "/etponcapi/v1/policy" })
        // Exactly one row must be stored: the policy the backend served for customer-1.
        assertEquals(1, database.query("SELECT * FROM etp_policy", null).use { it.count })
    }

    @Test
    fun policyDocumentSyncFailsWithoutAnActivationKey() {
        // No key was fetched, so the run fails before it asks for any policy.
        assertEquals(WorkInfo.State.FAILED, runOnce(PolicyDocumentSyncWorker::class.java).state)
        assertFalse(backend.requests.any { it.path == "/etponcapi/v1/policy" })
    }

    @Test
    fun inventoryUploadPutsTheDeviceInventoryToTheConnector() {
        runBlocking {
            DeviceActivator(ApiWrapper(retrofit("https://signup.example/")), ConnectorApiCache(T6.t_2(), retrofit("https://management.example/")), store, KeyPairFactory())
                .activateEaaCertificate2("registration-token")
        }

        assertEquals(WorkInfo.State.SUCCEEDED, runOnce(SendUcsInventoryWorker::class.java).state)

        // single() also checks that exactly one inventory upload was made.
        val sent = backend.inventories.single()
        // toString() of a JSON string element keeps its quotes, hence the escaped quotes around
        // 4.2.0.
        assertEquals("\"4.2.0\"", sent["eaa_version"].toString())
        assertTrue(sent["platform"].toString().startsWith("\"Android"))
    }

    @Test
    fun inventoryUploadFailsWithoutAClientCertificate() {
        // No activation ran, so there is no certificate; the run fails and nothing reaches the
        // backend.
        assertEquals(WorkInfo.State.FAILED, runOnce(SendUcsInventoryWorker::class.java).state)
        assertTrue(backend.inventories.isEmpty())
    }
}
