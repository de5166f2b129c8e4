/*
 * Drives a ConnectionManager backed by a DataStore file in the Robolectric application's files
 * directory, writing through the repository's setters and its settings store, then reading every
 * field back. The DataStore runs in a scope on Dispatchers.IO that tearDown cancels. The test
 * depends on its order of steps: it checks the values before any write, then writes, then
 * refreshes, and only then compares getSettings and the settings flow with the refreshed result.
 */
package app.settings

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import app.activation2.SignalSource
import app.eaa.signal.ConnectionManager
import app.eaa.signal.storeFirstValueCoroutine
import app.hostnames.SettingsStore
import app.policy.ClientPolicySerializer
import app.ztc.model.LoggingLevel
import app.ztc.model.Settings2
import app.ztc.model.TriState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The settings repository the component provides (ConnectionManager over the ClientPolicy
 * DataStore): what the use cases write through it comes back, field by field, in the settings
 * they read (getSettings, the refreshed read on its dispatcher, and its settings flow `api`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsRepositoryTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failing DataStore coroutine from cancelling the rest; tearDown
     * cancels the whole scope so no writer outlives the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Being lazy, the DataStore is only created when the test first touches the repository, on the
     * scope declared above.
     */
    private val repository by lazy {
        val dataStore = DataStoreFactory.create(ClientPolicySerializer, scope = scope, produceFile = {
            File(context.filesDir, "datastore/client_policy.pb")
        })
        // The SettingsStore wraps the DataStore built here, so writes made through settingsStore()
        // below are expected to land in the same file the repository reads.
        ConnectionManager(SignalSource(null), SettingsStore(dataStore), w6.c_2())
    }

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun valuesWrittenThroughTheRepositoryAreReadBackInTheirOwnFields() = runBlocking<Unit> {
        // Before any write, etpState is UNDEFINED, no policy time is stored and syncSuspend
        // reports false.
        val fresh = repository.getSettings()
        assertEquals(TriState.UNDEFINED, fresh.etpState())
        assertNull(fresh.policyUpdatedAt)
        assertFalse(repository.syncSuspend())

        // Each write below targets different fields; the assertions after the refresh check that
        // none of them overwrote another.
        repository.saveAuthInfo("https://idp.example", "alice", true, "https://idp.example/token", "https://idp.example/authorize")
        repository.saveDpsEndpoints("https://dps1.example", "https://dps2.example")
        repository.setEnabled(true)
        repository.setEaaDisabledByUser(true)
        // The three epoch-millisecond values are 100 000 ms apart, so each Instant read back shows
        // which write filled which field: 1_700_000_000_000 becomes etpConfigSyncAt,
        // 1_700_000_100_000 etpPolicySyncAt and 1_700_000_200_000 answerXTokenExpiry.
        repository.setLatestConfigTimeMillis(1_700_000_000_000)
        repository.settingsStore().setDebugLogging(true)
        repository.settingsStore().saveLastUpdate(1_700_000_100_000)
        repository.settingsStore().setDnsAuthTokenExpiry(1_700_000_200_000)

        // The cast reaches refreshSuspend, whose result serves as the reference the other read
        // paths are compared with.
        val settings: Settings2 = (repository as SettingsRepository).refreshSuspend()
        assertEquals("https://idp.example", settings.idpBase)
        assertEquals("alice", settings.username)
        assertEquals("https://idp.example/token", settings.tokenEndpoint)
        assertEquals("https://idp.example/authorize", settings.authorizationEndpoint)
        assertEquals("https://dps1.example", settings.dpsEndpoint1)
        assertEquals("https://dps2.example", settings.dpsEndpoint2)
        assertTrue(settings.etpIdpEnabled)
        assertEquals(TriState.TRUE, settings.etpUcsEnabled)
        // etpState now reads TRUE, where it was UNDEFINED before the writes.
        assertEquals(TriState.TRUE, settings.etpState())
        assertTrue(settings.eaaDisabledInUserSettings)
        assertFalse(settings.etpDisabledInUserSettings)
        assertTrue(settings.debugLogging)
        // onPremises and minLoggingLevel were never written, so these lines check that their
        // defaults survive the other writes.
        assertFalse(settings.onPremises)
        assertEquals(LoggingLevel.Low, settings.minLoggingLevel)
        assertEquals(Instant.fromEpochMilliseconds(1_700_000_000_000), settings.etpConfigSyncAt)
        assertEquals(Instant.fromEpochMilliseconds(1_700_000_100_000), settings.etpPolicySyncAt)
        assertEquals(Instant.fromEpochMilliseconds(1_700_000_200_000), settings.answerXTokenExpiry)
        // syncSuspend now reports true, where it reported false before the writes.
        assertTrue(repository.syncSuspend())
        assertFalse(repository.isEtpOnly())
        // Both the plain read and the first value of the settings flow must equal the refreshed
        // settings field for field.
        assertEquals(settings, repository.getSettings())
        assertEquals(settings, storeFirstValueCoroutine(repository))

        // After a refused key the token expiry is forgotten.
        repository.delayUpdates()
        assertNull(repository.getSettings().answerXTokenExpiry)
    }
}
