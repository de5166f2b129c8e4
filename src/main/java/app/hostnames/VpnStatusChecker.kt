package app.hostnames

import android.content.Context
import app.dns2.GlobalState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The diagnostics' DNS check (AlertsViewModel.checkSpeed): whether the protective DNS path of the
 * VPN reports a failure.
 */
class VpnStatusChecker(
    @JvmField val context: Context,
    @JvmField val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * True when the check failed: the DNS transport (DNS over TLS or UDP to the protective
     * resolver) recorded an error that it has not cleared.
     */
    suspend fun runSpeedTest(): Boolean = withContext(ioDispatcher) {
        GlobalState.lastError != null || GlobalState.errorCode != null
    }
}
