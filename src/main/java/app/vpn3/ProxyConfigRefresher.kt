/*
 * Copies an incoming config and policy into GlobalState and the service. A null config or policy
 * resets most fields to defaults (0, false, null or empty lists) rather than keeping old values.
 * The DoT step may suspend on an IO fetch before connectionType is set, and all later fields are
 * written only after it.
 */
package app.vpn3

import app.dns2.GlobalState
import app.etp.DotIpFetcher
import app.etp2.DotMode
import app.etp2.EtpConfig
import app.etp2.EtpPolicy
import logging.LogTags
import app.util2.debugEtp
import app.util2.infoEtp
import com.akamai.android.calviren.core.vpn.service.MyVpnService
import kotlinx.coroutines.withContext

/**
 * Applies an incoming config/policy pair to `GlobalState` and the service and,
 * when DoT is enabled and no connection type is known yet, fetches it first.
 *
 * Returns the policy's DoT mode.
 */
internal class ProxyConfigRefresher(
    private val service: MyVpnService,
) {

    internal suspend operator fun invoke(
        etpConfig: EtpConfig?,
        policy: EtpPolicy?,
    ): DotMode? {
        GlobalState.serverInfo = etpConfig

        GlobalState.enabled = true

        val dotMode = policy?.dotMode
        if (dotMode != null){
            debugEtp(LogTags, "FETCHING-NEW-VALUES_IN_EMIT")

            // The fetch runs only while connectionType is null, so once it is set later calls skip
            // it even if the mode changes; DISABLED never fetches.
            if (dotMode != DotMode.DISABLED && GlobalState.connectionType == null) {
                val repository = service.etpDotRepository
                // The DoT IP fetch runs on the repository's IO dispatcher and completes before
                // fetchDotResponse is called.
                withContext(repository.ioDispatcher) {
                    DotIpFetcher(repository).fetchDotIp()
                }

                GlobalState.connectionType  =  service.etpDotRepository.fetchDotResponse()

            }
            GlobalState.state = dotMode
        }

        // True only for the exact string "enable"; a null policy gives false.
        GlobalState.ready = policy?.lockdownPolicy == "enable"
        GlobalState.errorCode = policy?.dotPort
        debugEtp(LogTags, "In emit DotMode: ${GlobalState.state} ")

        // A null config or interval gives 0L.
        service.reachabilityIntervalSeconds =
            etpConfig?.dnsHealthProbeInterval?.toLong() ?: 0L

        GlobalState.retryCount =
            etpConfig?.dnsHealthProbeMaxRetries?.toInt() ?: 0

        GlobalState.region =
            etpConfig?.exProxyDomain
        service.pendingAction  =
            etpConfig?.exProxyProbeUrl
        service.pendingRoutes  =
            etpConfig?.httpTest ?: emptyList()
        infoEtp(LogTags, "Proxy Config - exProxyDomain: ${GlobalState.region}, exProxyProbeUrl: ${service.pendingAction}, httpTest: ${service.pendingRoutes}")

        GlobalState.lastUpdate  =
            etpConfig?.dnsFailedProbeRetryInterval?.toLong() ?: 0L
        GlobalState.servers = etpConfig?.networkConfig?.servers ?: emptyList()
        GlobalState.serverList = etpConfig?.networkConfig?.serverList ?: emptyList()
        // With a null policy or dotMode this returns null, and GlobalState.state keeps its earlier
        // value.
        return policy?.dotMode
    }
}
