/*
 * Builds a ThreatProtectionManager by hand and reports one host inside a coroutine scope. It then
 * checks the returned alert and reads the activities flow back from the database to find the same
 * alert stored there. The manager's log is a chain: a DataStore-backed policy store feeds
 * ConnectionManager, and that, with the database's log DAO, makes the QueryTask behind the
 * SessionRunner set as authority.
 */
package app.activation2

import T2.LogCategory
import android.app.Application
import androidx.datastore.core.DataStoreFactory
import app.auth2.SessionRunner
import app.eaa.signal.ConnectionManager
import app.hostnames.SettingsStore as PolicySettings
import app.policy.ClientPolicySerializer
import app.repository.ActivityRepository
import app.resources.ResourcesProvider
import app.time.DateTimeProvider
import com.akamai.android.calviren.R
import com.akamai.android.calviren.core.database.EaaDatabase
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The threat-report role of ThreatProtectionManager as MyVpnService builds it (the clock, the
 * app's strings, the application log): a blocked host gives a threat-protection alert naming the
 * host, and the alert reaches diagnostic_logs with its category, as an activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThreatProtectionManagerTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Runs the DataStore's coroutines; with SupervisorJob, one failed child does not cancel the
     * others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val database = N1.g_2.b(context, EaaDatabase::class.java, "eaa-calviren-database").b() as EaaDatabase_Impl

    @After
    fun close() {
        // The scope is cancelled before the database is closed, so no coroutine from this test
        // outlives it.
        scope.cancel()
        database.close()
    }

    @Test
    fun aBlockedHostIsStoredAsAThreatProtectionAlert() = runBlocking<Unit> {
        // The produceFile lambda is only called when the store is first read, so the file is
        // resolved in the app's filesDir at that point.
        val dataStore = DataStoreFactory.create(ClientPolicySerializer, scope = scope, produceFile = {
            File(context.filesDir, "datastore/client_policy.pb")
        })
        val settings = ConnectionManager(SignalSource(null), PolicySettings(dataStore), w6.c_2())
        // The log writes through the same diagnosticLogDao that the repository reads at the end,
        // which is how the stored alert can be found.
        val log = SessionRunner(QueryTask(settings, database.diagnosticLogDao(), Dispatchers.IO), p6.I_2.b)
        val manager = ThreatProtectionManager()
        manager.settingsHolder = DateTimeProvider()
        manager.stringResolver = ResourcesProvider(context)
        manager.authority = log

        // The report's coroutines run in the given scope; coroutineScope waits for them.
        val alert = coroutineScope { manager.reportThreat(this, "blocked.example") }

        // The title is compared with the resolved string resource, so the check holds in any
        // locale.
        assertEquals(context.getString(R.string.threat_alert_title), alert.title)
        // Only the suffix is checked: the description must end with a colon, a space and the host.
        assertTrue(alert.description.endsWith(": blocked.example"))
        assertEquals(LogCategory.ThreatProtection, alert.type)

        // first() takes a single emission; the row is already there because coroutineScope waited
        // for the report's coroutines.
        val activities = ActivityRepository(database.diagnosticLogDao(), Dispatchers.IO).activities.first()
        // single fails if no row, or more than one row, has this description, so a duplicate write
        // also fails the test.
        val stored = activities.single { it.description == alert.description }
        assertEquals(alert.title, stored.title)
        assertEquals(LogCategory.ThreatProtection, stored.type)
    }
}
