/*
 * Decides, for a WorkManager job, whether to start the VPN now, later or not at all. The checks
 * run in order and return early: success when no start is wanted, and retry when conditions may
 * change. The connect intent goes to MyVpnService only if EAA or ETP is ready and Android already
 * holds VPN consent.
 */
package app.vpn3

import android.content.Intent
import android.net.VpnService
import androidx.work.ListenableWorker
import logging.LogTags
import app.service3.VpnStatus
import app.ztc.model.ConnectionInfo
import app.ztc.model.TriState
import com.akamai.android.calviren.core.vpn.service.LaunchVpnServiceWorker
import com.akamai.android.calviren.core.vpn.service.MyVpnService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class VpnStartCheck(private val worker: LaunchVpnServiceWorker) {
    suspend fun run(): ListenableWorker.Result {
        LogTags.logSink.info("LaunchVpnServiceWorker")
        return try {
            // Success ends the work without rescheduling, so a running VPN gets no second start.
            if (VpnStatus.isRunning) {
                LogTags.logSink.info("VPN is already running… not starting again")
                return ListenableWorker.Result.success()
            }
            // Offline returns retry, so WorkManager runs the check again later.
            if (!worker.networkMonitor.isOnline.first()) {
                LogTags.logSink.info("No network, retrying later...")
                return ListenableWorker.Result.retry()
            }
            if (worker.appStateRepository.isToggleDisabled.first()) {
                LogTags.logSink.info("Toggle is disabled, not starting VPN")
                return ListenableWorker.Result.success()
            }
            // Any other state is retried rather than ending the work.
            if (worker.appStateRepository.connectionInfo.first() != ConnectionInfo.VpnDisconnected) {
                LogTags.logSink.info("App state is not VpnDisconnected, will retry later")
                return ListenableWorker.Result.retry()
            }

            val settings = worker.settingsRepository.getSettings()
            val etpOnly = worker.settingsRepository.isEtpOnly()
            val hasTunnelEndpoints = worker.tunnelEndpointRepository.getTunnelEndpoints().first().isNotEmpty()
            val hasEtpConfig = worker.etpConfigRepository.etpConfig.firstOrNull() != null
            val hasEtpPolicy = worker.etpPolicyRepository.etpPolicy.firstOrNull() != null
            val etpActivated = settings.etpActivated() == TriState.TRUE
            // activated() must be exactly TRUE. Any other TriState value, or a user disable,
            // leaves ETP off.
            val etpReady = etpActivated && !settings.etpDisabledInUser
            // EAA can start only with tunnel endpoints, a valid EAA state and EAA not disabled in the settings
            val eaaReady = hasTunnelEndpoints && !worker.eaaRepository.isEaaInvalid() && !settings.eaaDisabledInUser
            // Either path alone is enough: with no tunnel endpoints, ETP that is ready and has
            // both config and policy still starts the VPN.
            val etpCanStart = etpReady && hasEtpConfig && hasEtpPolicy

            // These values are read again only for the log line below and do not affect the
            // decision.
            val online = worker.networkMonitor.isOnline.first()
            val appState = worker.appStateRepository.connectionInfo.first()
            val etpDisabledInUser = settings.etpDisabledInUser
            val eaaValid = !worker.eaaRepository.isEaaInvalid()
            LogTags.logSink.info(
                "VPN start check:\nNetwork online: $online, App state: $appState, Tunnel endpoints: $hasTunnelEndpoints" +
                    ", ETP config: $hasEtpConfig, ETP policy: $hasEtpPolicy, ETP activated: $etpActivated" +
                    ", ETP disabled in user: $etpDisabledInUser, EAA valid: $eaaValid, EtpOnly: $etpOnly"
            )
            if (!eaaReady && !etpCanStart) {
                LogTags.logSink.info("Not ready to start VPN yet, retrying...")
                return ListenableWorker.Result.retry()
            }

            LogTags.logSink.info("Starting VPN service...")
            // prepare returns null when consent is already granted. Otherwise its consent intent
            // is not launched here, and the work still ends in success.
            if (VpnService.prepare(worker.context) == null) {
                LogTags.logSink.info("VPN already authorized")
                val context = worker.context
                val intent = Intent(context, MyVpnService::class.java)
                intent.action = "connect"
                context.startForegroundService(intent)
            } else {
                LogTags.logSink.info("VPN needs user authorization")
            }
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            LogTags.logSink.error("Exception during VPN start. Retrying...", e)
            ListenableWorker.Result.retry()
        }
    }
}
