package repository

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.akamai.android.calviren.core.vpn.service.LaunchVpnServiceWorker

/**
 * Launches the VPN start work: one LaunchVpnServiceWorker run, enqueued under its own unique
 * name (a launch while one is still pending keeps the pending one). BootUpReceiver holds it as
 * launchVpnService and launches it after boot; the worker decides whether the VPN can start.
 */
class AppContextHolder(@JvmField val context: Context) {

    /** The same launch, under the name NetworkLossHandler calls. */
    fun enqueue() = launch()

    fun launch() {
        val request = OneTimeWorkRequest.Builder(LaunchVpnServiceWorker::class.java).build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork("LaunchVpnServiceWorker", ExistingWorkPolicy.KEEP, request)
    }
}
