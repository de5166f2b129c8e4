package app.alerts

import android.os.Looper
import app.di.DataModule
import app.di.ProviderHolder
import com.akamai.android.calviren.EaaApplication
import com.akamai.android.calviren.R
import app.flags.EtpFlagStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The Diagnostics page's checks (job 13), with the view model built from the application's
 * component: they run when the page opens, in their order (connection, DNS leak, DNS, tunnel);
 * before any ETP config or policy sync the DNS-leak and tunnel checks fail and offer their
 * action (run the sync), while the DNS path reports no error.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DiagnosticsChecksTest {
    /** The Diagnostics view model as the program's view-model component makes it. */
    private fun viewModel(): AlertsViewModel {
        AndroidKeyStoreStandIn.install()
        android.provider.Settings.Secure.putString(null, "android_id", "5f2b7c0a9d3e4f61")
        val app = RuntimeEnvironment.getApplication() as EaaApplication
        return DataModule(app.component, ProviderHolder(app.component)).hiltViewModelMap[AlertsViewModel::class.java]!!.get() as AlertsViewModel
    }

    @Test
    fun checksRunInOrderAndStaleSyncsFail() {
        val viewModel = viewModel()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.statusFlow.value !is ResultsState.Ready && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val results = (viewModel.statusFlow.value as ResultsState.Ready).results
        assertEquals(listOf(R.string.message_1, R.string.etp_is_connected, R.string.err_dns, R.string.etp_is_connected), results.map { it.title })
        assertEquals(ConnectionStatus.Failure, results[1].status)
        assertNotNull(results[1].action)
        assertEquals(ConnectionStatus.OK, results[2].status)
        assertEquals(ConnectionStatus.Failure, results[3].status)
        assertEquals(CheckState.Idle, viewModel.messagesFlow.value)
    }

    /**
     * The page's run (the first commit's ProfileListLauncher): speed, connection, the VPN profile
     * (failing until the user consents to the VPN), then the tunnel policy's check on a device with
     * remote access or the DNS-leak (ETP config) check on an ETP-only one, each row's action
     * running its own sync.
     */
    @Test
    fun aRunListsTheVpnProfileAndTheTunnelOrTheDnsLeakCheck() {
        val viewModel = viewModel()
        val app = RuntimeEnvironment.getApplication() as EaaApplication
        val workManager = androidx.work.WorkManager.getInstance(app)
        fun run(): List<CheckResult> {
            runBlocking { ProfileListLauncher(viewModel).run() }
            return (viewModel.statusFlow.value as ResultsState.Ready).results
        }
        fun enqueued(name: String) = workManager.getWorkInfosForUniqueWork(name).get().isNotEmpty()

        val remoteAccess = run()
        assertEquals(listOf(R.string.err_dns, R.string.message_1, 2131755084, R.string.etp_is_connected), remoteAccess.map { it.title })
        assertEquals(ConnectionStatus.Failure, remoteAccess[2].status)
        assertTrue(remoteAccess[2] is diagnostics.VpnInstallItem)
        remoteAccess[3].action!!.onClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (!enqueued("PolicyDocumentSyncWorker") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(enqueued("PolicyDocumentSyncWorker"))
        assertFalse(enqueued("SyncEtpConfigsWorker"))

        EtpFlagStore(app.component.preferencesStore()).setEtpOnly(true, "2f1c6a4e-0b7d-4c55-9a31-6de2b8f0c917")
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null)
        val etpOnly = run()
        assertEquals(ConnectionStatus.OK, etpOnly[2].status)
        etpOnly[3].action!!.onClick()
        while (!enqueued("SyncEtpConfigsWorker") && System.currentTimeMillis() < deadline + 10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(enqueued("SyncEtpConfigsWorker"))
    }
}
