package app.sync

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.di.DataModule
import app.di.ProviderHolder
import app.settings.SettingsRepository
import com.akamai.android.calviren.EaaApplication
import com.akamai.android.calviren.core.vpn.service.MyVpnService
import components.Checks
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.util3.ComposeUtils
import app.ztc.model.TriState
import com.akamai.android.calviren.MainActivity
import com.akamai.android.calviren.R
import com.akamai.android.calviren.core.network.BaseUrls
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.UUID
import kotlinx.datetime.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import testing.text
import testing.all
import testing.layOut
import testing.typed

/**
 * The Settings screen (job 6) with the view model the program builds (the view-model component, DataModule, over the
 * application's component): turning remote access off (after confirming) stores it and sends the
 * VPN service its disconnect command, turning it on again stores it and starts the service;
 * "Sync now" runs the sync and reports its result. From the program's start, a typed activation
 * code turns threat protection on, and Sync now syncs it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsScreenTest {
    private lateinit var app: EaaApplication
    private lateinit var activity: ComponentActivity
    private lateinit var viewModel: SyncViewModel

    private var main: org.robolectric.android.controller.ActivityController<MainActivity>? = null
    private var opened: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
        opened?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        System.clearProperty(BaseUrls.PROPERTY)
    }

    /** The application, online. */
    private fun online() {
        AndroidKeyStoreStandIn.install()
        android.provider.Settings.Secure.putString(null, "android_id", "5f2b7c0a9d3e4f61")
        app = RuntimeEnvironment.getApplication() as EaaApplication
        // Online: the active network has internet.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun open() {
        online()
        viewModel = (DataModule(app.component, ProviderHolder(app.component)).hiltViewModelMap[SyncViewModel::class.java]!!.get() as SyncViewModel)
        opened = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity = opened!!.get()
        activity.setContent { MaterialTheme { Checks.SyncScreen(SnackbarHostState(), viewModel) } }
    }

    private fun <T : Any> await(what: String, find: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            find()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    /** The switch of the row labelled "Remote access" (the debug-logging row has one too), once it shows [state]. */
    private fun remoteAccessSwitch(state: ToggleableState) = await("remote access switch $state") {
        val all = nodes(activity.window.decorView)
        val label = all.indexOfFirst { text(it) == "Remote access" }
        if (label < 0) null
        else all.drop(label).firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            ?.takeIf { it.config[SemanticsProperties.ToggleableState] == state }
    }

    private fun nextService(): Intent = await("started service") { shadowOf(app).nextStartedService }

    private fun remoteAccessDisabled() = runBlocking {
        (app.component.settingsRepositoryProvider.get() as SettingsRepository).getSettings().eaaDisabledInUserSettings
    }

    @Test
    fun remoteAccessSwitchStopsAndStartsTheVpnService() {
        open()
        // Off: the switch asks first; confirming stores it and stops the VPN.
        remoteAccessSwitch(ToggleableState.On).config[SemanticsActions.OnClick].action!!.invoke()
        val confirm = await("confirmation") {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { view ->
                nodes(view).firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { text(it) == "Confirm" } }
            }
        }
        confirm.config[SemanticsActions.OnClick].action!!.invoke()
        val stop = nextService()
        assertEquals("disconnect", stop.action)
        assertEquals(MyVpnService::class.java.name, stop.component?.className)
        assertTrue(remoteAccessDisabled())

        // On again: at once, stored and the VPN started.
        remoteAccessSwitch(ToggleableState.Off).config[SemanticsActions.OnClick].action!!.invoke()
        val start = nextService()
        assertEquals("connect", start.action)
        assertEquals(MyVpnService::class.java.name, start.component?.className)
        assertTrue(!remoteAccessDisabled())
    }

    @Test
    fun syncNowRunsTheSync() {
        open()
        val button = button(activity.window.decorView, "Sync now")
        val result = viewModel.viewModelScope.async { viewModel.syncEventsFlow.first() }
        val syncing = mutableListOf<Boolean>()
        val watch = viewModel.viewModelScope.launch(Dispatchers.Unconfined) { viewModel.syncEnabledFlow.collect { syncing += it } }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        val status = await("sync result") { if (result.isCompleted) result.getCompleted() else null }
        // Threat protection is not activated: the ETP config sync is skipped and stores no sync
        // time, so the sync counts as failed; the syncing flag is down again.
        assertEquals(SyncStatus.SyncFailed, status)
        watch.cancel()
        // The sync ran (the syncing flag went up) and ended.
        assertTrue(syncing.toString(), syncing.contains(true))
        assertEquals(false, viewModel.syncEnabledFlow.value)
    }

    /** The clickable node labelled [label] in [root]. */
    private fun button(root: View, label: String) = await(label) {
        nodes(root).lastOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { text(it) == label } }
    }

    @Test
    // Tall enough for the whole Settings list to be composed.
    @Config(qualifiers = "w360dp-h2000dp-mdpi")
    fun aTypedCodeTurnsThreatProtectionOnAndSyncNowSyncsIt() {
        val code = UUID.randomUUID().toString()
        BackendStandIn.trustInThisJvm()
        BackendStandIn.start().useAsBackend().addEntitlement(code, "customer-1").use { backend ->
            online()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            main = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
            val root = main!!.get().window.decorView
            await("typed code") { typed(root, code).takeIf { it } }
            // Laid out with the code before Sign in takes the focus off the field.
            layOut(root)
            button(root, app.getString(R.string.login_button)).config[SemanticsActions.OnClick].action!!.invoke()
            // Frames only as the clock runs: the login spinner animates for good.
            ShadowChoreographer.setPaused(true)
            val settingsTitle = app.getString(R.string.title_settings)
            button(root, settingsTitle)

            // Activated with threat protection on: its config and policy come from the backend.
            val repository = app.component.settingsRepositoryProvider.get() as SettingsRepository
            fun fetches() = backend.requests.count { it.path == "/etponcapi/v1/config" } to backend.requests.count { it.path == "/etponcapi/v1/policy" }
            await("ETP config and policy") { fetches().takeIf { it.first > 0 && it.second > 0 } }
            val first = fetches()
            assertEquals(TriState.TRUE, repository.settingsFlow.value().etpState())

            button(root, settingsTitle).config[SemanticsActions.OnClick].action!!.invoke()
            button(root, "Sync now").config[SemanticsActions.OnClick].action!!.invoke()
            await("sync complete") { nodes(root).firstOrNull { text(it) == app.getString(R.string.alert_sync_completed) } }
            assertTrue(fetches().first > first.first && fetches().second > first.second)
            val lastSync = repository.settingsFlow.value().let { listOfNotNull(it.etpConfigSyncAt, it.policyUpdatedAt).max() }
            val shown = ComposeUtils.formatDateTime(lastSync, TimeZone.currentSystemDefault(), DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT))
            await("last sync $shown") { nodes(root).firstOrNull { text(it) == shown } }
        }
    }

    /** The flow's current value, read off the main thread while the main looper runs. */
    private fun <T> kotlinx.coroutines.flow.Flow<T>.value(): T {
        val read = kotlinx.coroutines.CoroutineScope(Dispatchers.IO).async { first() }
        return await("value") { if (read.isCompleted) read.getCompleted() else null }
    }
}
