package com.akamai.android.calviren

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import standin.backend.BackendStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The start command: starts the program in Robolectric the way Android does — the application
 * from the manifest (EaaApplication, created after the keystore stand-in is installed), then
 * MainActivity from the package's launcher intent — with the backend stand-in as its backend, and
 * saves the first screen as a PNG (Robolectric's native graphics draw the Compose content).
 * A device that is not activated shows the login screen first.
 *   mvn -B test -Dtest=StartProgram -Dscreenshot=target/first-screen.png
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartProgram {
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
            .map { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString("") { it.text } }
            .filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    @Test
    fun start() {
        AndroidKeyStoreStandIn.install()
        // The device's ANDROID_ID, which a device always has (Robolectric sets none); set before
        // the application starts, since its component derives the device id from it.
        android.provider.Settings.Secure.putString(null, "android_id", "5f2b7c0a9d3e4f61")
        BackendStandIn.trustInThisJvm()
        BackendStandIn.start().useAsBackend().use {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            val view = activity.window.decorView
            // The first screen follows the app state, which the view model reads off the main
            // thread: run the main looper until the screen shows.
            val title = app.getString(2131755166)
            val deadline = System.currentTimeMillis() + 20_000
            while (title !in texts(view) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertTrue("the login screen shows (${texts(view)})", title in texts(view))
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File(System.getProperty("screenshot", "target/first-screen.png"))
            file.absoluteFile.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("First screen saved to ${file.absolutePath}")
        }
    }
}
