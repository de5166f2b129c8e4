package app.auth2

import android.os.Looper
import app.di.ProviderHolder
import app.di.ViewModelGraph
import app.model.auth.AuthSession
import app.ztc.model.Authorized
import app.ztc.model.Unauthorized
import com.akamai.android.calviren.EaaApplication
import feature.login.EtpCodeStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.keystore.AndroidKeyStoreStandIn

/**
 * Clear data (job 6): on an activated device (an activation code and an IdP session kept) the main
 * view model's app state is Authorized; the clear-data use case of the application component
 * (SessionCleanupUseCase.cleanUp) removes the code and the session, and the app state turns
 * Unauthorized, so MainActivity shows the login screen again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ClearDataTest {
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun clearDataTakesTheAppBackToTheLogin() {
        AndroidKeyStoreStandIn.install()
        android.provider.Settings.Secure.putString(null, "android_id", "5f2b7c0a9d3e4f61")
        val component = (RuntimeEnvironment.getApplication() as EaaApplication).component
        val codes = EtpCodeStore(component.preferencesStore())
        runBlocking {
            codes.saveEtpCode("2f1c6a4e-0b7d-4c55-9a31-6de2b8f0c917")
            component.settings().save(AuthSession("session-token", false, kotlinx.datetime.Clock.System.now()), true)
        }
        val model = ViewModelGraph(component, ProviderHolder(component), null, null).vpnViewModel()
        val scope = CoroutineScope(Dispatchers.Main)
        val states = mutableListOf<Any?>()
        scope.launch { model.appState.collect { states.add(it) } }
        try {
            idleUntil { states.lastOrNull() is Authorized }
            assertTrue(states.toString(), states.last() is Authorized)

            runBlocking { (component.binding61.get() as SessionCleanupUseCase).cleanUp() }

            idleUntil { states.last() is Unauthorized }
            assertTrue(states.toString(), states.last() is Unauthorized)
            assertEquals("", runBlocking { codes.getSettings().etpCode })
            assertNull(component.settings().sessionFlow.value)
        } finally {
            scope.cancel()
        }
    }
}
