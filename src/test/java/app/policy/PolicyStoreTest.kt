/*
 * Writes policy values through one SessionManager and reads them back through a second
 * SessionManager over the same client_policy.pb file. withStore gives each block its own DataStore
 * on its own scope and cancels that scope when the block ends. Only one DataStore may be active
 * per file, so this is what lets the second store open the file the first wrote.
 */
package app.policy

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import app.hostnames.SessionManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Policy values set through the settings repository (SessionManager) rewrite the ClientPolicy in
 * the proto DataStore through the decompiled transforms, and a new store over the same file reads
 * them back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PolicyStoreTest {
    private val file = File(RuntimeEnvironment.getApplication().filesDir, "datastore/client_policy.pb")

    /**
     * Runs block on the calling thread with runBlocking and returns its result; the finally
     * cancels the scope even when block throws.
     */
    private fun <T> withStore(block: suspend (SessionManager) -> T): T {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        try {
            val store = DataStoreFactory.create(ClientPolicySerializer, scope = scope, produceFile = { file })
            return runBlocking { block(SessionManager(store)) }
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun policyValuesAreWrittenToTheStoreFileAndReadBack() {
        withStore { settings ->
            settings.setCustomer("customer-1", "Example Corp")
            settings.setSettingsStrings("https://idp.example", "alice", "https://idp.example/authorize", "https://idp.example/token", true)
            settings.setEtpDisabledByUser(true)
            settings.setEtpPolicySyncAt(1_700_000_000_000)
            settings.setEtpUcsEnabled(false)
        }
        // scope.cancel does not wait for the first store's coroutines to finish, so this pause
        // comes before another store opens the same file.
        Thread.sleep(50)
        val policy = withStore { it.policyFlow.first() }
        // setCustomer writes its id to dpsEndpoint1 and its name to dpsEndpoint2.
        assertEquals("customer-1", policy.dpsEndpoint1)
        assertEquals("Example Corp", policy.dpsEndpoint2)
        assertEquals("https://idp.example", policy.idpBase)
        assertEquals("alice", policy.username)
        // tokenEndpoint holds the fourth setSettingsStrings argument, and etpIdpEnabled holds the
        // final true.
        assertEquals("https://idp.example/token", policy.tokenEndpoint)
        assertTrue(policy.etpIdpEnabled)
        assertTrue(policy.etpDisabledByUser)
        assertEquals(1_700_000_000_000, policy.etpPolicySyncAt)
        // setEtpUcsEnabled(false) is stored as FeatureState.DISABLED, not as a plain boolean.
        assertEquals(FeatureState.DISABLED, policy.etpUcsEnabled)
    }

    @Test
    fun resetClearsTheSessionButRequiresBindingAgain() {
        // All steps run on one store, so the reset is read back without reopening the file.
        val policy = withStore { settings ->
            settings.enableEtp()
            settings.setBindingRequired(false)
            settings.setReportSentAt(5)
            settings.resetSettings()
            settings.policyFlow.first()
        }
        assertFalse(policy.etpIdpEnabled)
        // After resetSettings, binding is required again although it was set to false, ucs is
        // UNDEFINED rather than DISABLED, and reportSentAt goes from 5 back to 0.
        assertTrue(policy.bindingRequired)
        assertEquals(FeatureState.UNDEFINED, policy.etpUcsEnabled)
        assertEquals(0, policy.reportSentAt)
    }
}
