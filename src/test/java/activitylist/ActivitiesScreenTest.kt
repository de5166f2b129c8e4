package activitylist

import T2.LogCategory
import android.app.Application
import android.os.Looper
import java.time.Duration
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.activation2.QueryTask
import app.eaa.entity.DiagnosticLogEntry
import app.repository.ActivityRepository
import app.ztc.model.LoggingLevel
import com.akamai.android.calviren.core.database.EaaDatabase
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import N1.RoomTransactions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.DeleteActivityJob
import viewmodel.ItemSource
import testing.all
import testing.layOut
import testing.nodes
import testing.text

/**
 * The Activity screen through its entry composable with its view model over the app's database:
 * the activities stored in `diagnostic_logs` show on the first tab with their times, the alerts on
 * the second (one row with its count for the same alert twice); an activity deleted through the
 * view model leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivitiesScreenTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val database = N1.g_2.b(context, EaaDatabase::class.java, "eaa-calviren-database").b() as EaaDatabase_Impl

    private var screen: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    /**
     * Ends the screen and runs what it left on the main looper: Robolectric's looper reset would drop
     * a pending Compose dispatch and leave Compose's shared AndroidUiDispatcher stuck for later tests.
     */
    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        database.close()
    }

    private lateinit var root: View

    /**
     * Runs the main looper while the database's flows deliver on their own threads, and lays the
     * Compose views out again (a changed lazy list composes its new rows in the layout pass).
     */
    private fun idle(until: () -> Boolean) {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            layOut(root)
            if (until()) return
            Thread.sleep(25)
        }
    }

    private fun store(entry: DiagnosticLogEntry) = runBlocking {
        RoomTransactions.execute(database, QueryTask(2, database.diagnosticLogDao(), entry))
    }

    @Test
    fun activitiesAndAlertsShowOnTheirTabsAndADeletedActivityLeaves() {
        val at = Instant.fromEpochMilliseconds(1_700_000_000_000)
        store(DiagnosticLogEntry("1", "Signed in", "user@example.com", at, LoggingLevel.Low, LogCategory.Access, true, false))
        store(DiagnosticLogEntry("2", "Blocked", "bad.example", at, LoggingLevel.High, LogCategory.ThreatProtection, false, false))
        // The same alert again a minute later: one row, counted twice, with the newer time.
        val later = Instant.fromEpochMilliseconds(1_700_000_060_000)
        store(DiagnosticLogEntry("3", "Blocked", "bad.example", later, LoggingLevel.High, LogCategory.ThreatProtection, false, false))
        val time = java.time.format.DateTimeFormatter.ofLocalizedTime(java.time.format.FormatStyle.SHORT)
        fun shown(instant: Instant, zone: TimeZone) = instant.toLocalDateTime(zone).toJavaLocalDateTime().format(time)
        val repository = ActivityRepository(database.diagnosticLogDao(), Dispatchers.IO)
        val viewModel = ItemSource(repository, TimeZone.UTC)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screen = it }.get()
        activity.setContent { MaterialTheme { ScreenHelperB.ActivitiesScreen(viewModel) } }
        root = activity.window.decorView
        idle { texts(root).contains("Signed in") }
        assertTrue(texts(root).contains("Signed in"))
        assertFalse(texts(root).contains("Blocked"))
        // The activity row shows its time under its day.
        assertTrue(texts(root).toString(), texts(root).contains(shown(at, TimeZone.currentSystemDefault())))

        click(root, "Alerts")
        idle { texts(root).contains("Blocked") }
        assertEquals(1, texts(root).count { it == "Blocked" })
        assertTrue(texts(root).toString(), texts(root).contains("2× · " + shown(later, TimeZone.UTC)))
        assertFalse(texts(root).contains("Signed in"))

        click(root, "Activities")
        // What a swipe on the row launches.
        val signedIn = viewModel.groups.value.single().entries.single().activity
        runBlocking { DeleteActivityJob(viewModel, signedIn, null).invoke(this) }
        idle { texts(root).contains("No activity yet") }
        assertFalse(texts(root).contains("Signed in"))
        assertTrue(texts(root).contains("No activity yet"))
    }

    private fun texts(view: View): List<String> = nodes(view).map { text(it) }.filter { it.isNotEmpty() }

    private fun click(view: View, label: String) {
        val node = nodes(view).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { text(it) == label }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
