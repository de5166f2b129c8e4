package app.vpn.screens

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A decompiled suspend lambda (a W5.i_2) runs on the real coroutine dispatcher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TruncateTextSuspendTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun expandedTextGetsItsPostfixOnTheDefaultDispatcher() {
        var layout: TextLayoutResult? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Text("Blocked sites today", onTextLayout = { layout = it }) }
        shadowOf(Looper.getMainLooper()).idle()

        val display = mutableStateOf<Any?>(null)
        val overflowed = mutableStateOf(false)
        val block = TruncateTextSuspend(
            layout, 1, "Blocked sites today", "more", mutableStateOf(true), 0xFF1565C0L, "less",
            display, overflowed, null,
        ) as suspend CoroutineScope.() -> Unit
        runBlocking { withContext(Dispatchers.Default, block) }
        // The block's state writes posted Compose's apply notification to the main looper; run it
        // now, or the looper reset at the test's end drops it and leaves Compose's AndroidUiDispatcher
        // (shared by later tests) waiting for it for good.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Blocked sites today less", (display.value as AnnotatedString).text)
        assertFalse(overflowed.value)
    }
}
