package app.util2

import android.app.Application
import app.time.DateTimeProvider
import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.datetime.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import timber.log.Timber

/**
 * The app's own log files: the file log tree, planted in Timber as the application plants it,
 * writes every line the app logs into EAALogs/<day>.txt under the files directory, each line with
 * its level letter and the app's version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileLogTreeTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun loggedLinesGoToTheDaysFileWithTheirLevel() {
        Timber.plant(FileLogTree(DateTimeProvider(), TimeZone.UTC, context))
        y7.d_2.a.b("Sending files to AgentSmith")
        Timber.e("connection lost")

        val day = LocalDate.now(ZoneOffset.UTC).toString()
        val file = File(File(context.filesDir, "EAALogs"), "$day.txt")
        assertTrue(file.path, file.exists())
        val lines = file.readLines()
        assertEquals(2, lines.size)
        assertTrue(lines[0], lines[0].startsWith("D appVersion "))
        assertTrue(lines[0], lines[0].endsWith(" Sending files to AgentSmith"))
        assertTrue(lines[1], lines[1].startsWith("E appVersion "))
        assertTrue(lines[1], lines[1].endsWith(" connection lost"))
    }
}
