package app.auth2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.sqlite.db.SupportSQLiteDatabase
import app.model.auth.ClientCredentials
import app.settings.SettingsRepository
import com.akamai.android.calviren.EaaApplication
import com.akamai.android.calviren.MainActivity
import com.akamai.android.calviren.R
import feature.login.LoginViewModel
import feature.login.login
import java.io.File
import java.util.UUID
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.backend.BackendStandIn
import standin.keystore.AndroidKeyStoreStandIn
import testing.nodes
import testing.all
import testing.layOut
import testing.text
import testing.typed

/**
 * Clear data (job 6) from the program's start: a device activated with its code and signed in
 * keeps its keys, its OIDC client, policies, tunnels, tokens, logs and settings; the Settings
 * screen's Clear data (confirmed) runs the first commit's steps, after which none of them is left
 * and MainActivity shows the login screen again, where a second code activates the device once more.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
// Tall enough for the whole Settings list to be composed.
@Config(qualifiers = "w360dp-h2000dp-mdpi")
class ClearDataTest {
    /**
     * Runs [block] off the main thread while the main looper goes on: the work the program starts on
     * the main thread for a new session (the view model's state dispatch) may have to run first.
     */
    private fun <T> offMain(block: suspend () -> T): T {
        val result = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).async { block() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        return runBlocking { result.await() }
    }

    /** The node showing [label] in [view] (with [button], the clickable one), once one shows. */
    private fun await(view: () -> View?, label: String, button: Boolean = true): SemanticsNode {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            val found = view()?.let { root ->
                nodes(root).lastOrNull { n ->
                    !button && text(n) == label || n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { text(it) == label }
                }
            }
            if (found != null) return found
            check(System.currentTimeMillis() < deadline) { "no $label" }
            Thread.sleep(50)
        }
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun SupportSQLiteDatabase.count(table: String): Int = query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun clearDataFromTheSettingsScreenLeavesNothingBehind() {
        // Frames only as the clock runs: a spinner animates for good.
        ShadowChoreographer.setPaused(true)
        AndroidKeyStoreStandIn.install()
        android.provider.Settings.Secure.putString(null, "android_id", "5f2b7c0a9d3e4f61")
        val code = UUID.randomUUID().toString()
        BackendStandIn.trustInThisJvm()
        BackendStandIn.start().useAsBackend().addEntitlement(code, "customer-1").use {
            val app = RuntimeEnvironment.getApplication() as EaaApplication
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            val root = { activity.window.decorView }
            val loginTitle = app.getString(2131755166)
            await(root, loginTitle, button = false)
            ViewModelProvider(activity)[LoginViewModel::class.java].login(code)
            val settingsTitle = app.getString(R.string.title_settings)
            await(root, settingsTitle)

            // A sign-in and what the program keeps beside the activation.
            val component = app.component
            val store = component.preferencesStore()
            offMain {
                component.settings().updateSessionToken("session-1")
                (component.settingsRepositoryProvider.get() as SettingsRepository)
                    .saveAuthInfo("idp.example", "alice", true, "https://idp.example/token", "https://idp.example/authorize")
            }
            store.put(ClientCredentials.KEY, ClientCredentials("client-1", "secret-1"), ClientCredentials.serializer())
            store.preferences.edit().putString("cas_auth_key", "k").putString("ucs_activation_profile", "p")
                .putString("connector_id", "c").putString("customer", "customer-1").putString("etp_dns_auth_token", "t").commit()
            val persistent = component.databaseProvider.get().openHelper.writableDatabase
            val inMemory = component.inMemoryDatabaseProvider.get().openHelper.writableDatabase
            val persistentTables = listOf("etp_policy", "etp_config", "etp_dot", "tunnel_endpoints")
            persistentTables.forEach { persistent.execSQL("INSERT OR REPLACE INTO $it VALUES ('1', '{}')") }
            persistent.execSQL("INSERT INTO diagnostic_logs (id, title, description, occurred_at, logging_level, source_type) VALUES ('l', 't', 'd', 0, 'High', 'x')")
            inMemory.execSQL("INSERT INTO tunnel_tokens (endpoint) VALUES ('e')")
            inMemory.execSQL("INSERT INTO global_variables VALUES ('k', 'v')")
            inMemory.execSQL("INSERT INTO etp_dns_rpoto VALUES (1, 'DoT')")
            val logs = File(app.filesDir, "EAALogs").apply { mkdirs() }
            File(logs, "eaa_1.log").writeText("log\n")

            click(await(root, settingsTitle))
            click(await(root, app.getString(R.string.clear_data_button)))
            click(await({ ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }, app.getString(R.string.action_confirm)))
            await(root, loginTitle, button = false)

            val kept = listOf("etp_activation_code", "etp_only", "etp_cas_auth_key", "cas_auth_key", ClientCredentials.KEY, "ucs_activation_profile",
                "connector_id", "customer", "etp_dns_auth_token", "auth").filter { store.preferences.contains(it) }
            assertEquals(emptyList<String>(), kept)
            assertNull(component.settings().sessionFlow.value)
            assertEquals("", offMain { (component.settingsRepositoryProvider.get() as SettingsRepository).getSettings().idpBase.orEmpty() })
            (persistentTables + "diagnostic_logs").forEach { assertEquals(it, 0, persistent.count(it)) }
            listOf("tunnel_tokens", "global_variables", "etp_dns_rpoto").forEach { assertEquals(it, 0, inMemory.count(it)) }
            // The log files are gone (the file log tree starts a new one with the next line it logs).
            assertFalse(File(logs, "eaa_1.log").exists())

            // In the same run the device is activated again: a second code typed and signed in.
            val second = UUID.randomUUID().toString()
            it.addEntitlement(second, "customer-1")
            // Laid out with the code before Sign in takes the focus off the field.
            val signIn = await({ root().takeIf { typed(it, second) } }, app.getString(R.string.login_button))
            layOut(root())
            click(signIn)
            await(root, settingsTitle)
            assertEquals(second, offMain { feature.login.EtpCodeStore(store).getSettings().etpCode })
        }
    }
}
