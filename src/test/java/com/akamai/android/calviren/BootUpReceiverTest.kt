package com.akamai.android.calviren

import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.keystore.AndroidKeyStoreStandIn

/**
 * After boot, the manifest's BootUpReceiver (injected from EaaApplication's component) seeds the
 * login data and enqueues the VPN start work once, under its unique name.
 * The application is created lazily, after the keystore stand-in is in (encrypted_prefs).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BootUpReceiverTest {
    @Test
    fun bootCompletedEnqueuesTheVpnStartWork() {
        AndroidKeyStoreStandIn.install()
        // The device's ANDROID_ID, which a device always has (Robolectric sets none; its settings shadow keeps it without a resolver); set before the
        // application starts, since its component derives the device id from it.
        android.provider.Settings.Secure.putString(null, "android_id", "5f2b7c0a9d3e4f61")
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val workManager = WorkManager.getInstance(app)
        var infos: List<WorkInfo> = emptyList()
        val deadline = System.currentTimeMillis() + 10_000
        while (infos.isEmpty() && System.currentTimeMillis() < deadline) {
            // The receiver's coroutine runs on the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            infos = workManager.getWorkInfosForUniqueWork("LaunchVpnServiceWorker").get()
        }
        assertEquals(1, infos.size)
    }
}
