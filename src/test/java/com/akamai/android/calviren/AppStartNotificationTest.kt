package com.akamai.android.calviren

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.model.auth.AuthSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.keystore.AndroidKeyStoreStandIn

/**
 * Job 1 (start): the application starts from the manifest, builds its component and runs its start
 * coroutine, which follows the app state; an IdP session that the IdP refused then shows the
 * session-expired notification (app-state id 1).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartNotificationTest {
    @Test
    fun expiredSessionPostsTheAppStateNotification() {
        AndroidKeyStoreStandIn.install()
        // The device's ANDROID_ID, which a device always has (Robolectric sets none; its settings shadow keeps it without a resolver); set before the
        // application starts, since its component derives the device id from it.
        android.provider.Settings.Secure.putString(null, "android_id", "5f2b7c0a9d3e4f61")
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val app = context as EaaApplication
        runBlocking { app.component.settings().save(AuthSession("session-token", true, kotlinx.datetime.Clock.System.now()), true) }
        val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(notifications).getNotification(1) == null && System.currentTimeMillis() < deadline) {
            // The main looper's clock moves on, so the 2 s debounce of the app-state updates (run on
            // the main dispatcher) ends.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertNotNull(shadowOf(notifications).getNotification(1))
    }
}
