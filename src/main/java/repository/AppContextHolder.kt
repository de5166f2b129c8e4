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

    /**
     * The constructor the first commit's graph calls (ConnectionManagerProvider: the application
     * context holder of the browser sign-in, R8's merged-class selector 5); [kind] selects nothing here.
     */
    constructor(context: Context, @Suppress("UNUSED_PARAMETER") kind: Int) : this(context)

    /** The same launch, under the name NetworkLossHandler calls. */
    fun enqueue() = launch()

    fun launch() {
        val request = OneTimeWorkRequest.Builder(LaunchVpnServiceWorker::class.java).build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork("LaunchVpnServiceWorker", ExistingWorkPolicy.KEEP, request)
    }
}
