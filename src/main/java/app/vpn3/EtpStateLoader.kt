/*
 * Turns one set of ETP config, tunnel endpoints, policy and enabled state into a TunnelData value,
 * and writes most of these settings into GlobalState and the service along the way. The policy's
 * DoT mode first decides whether the DoT address is fetched. Config fields are then copied, with
 * zero or empty defaults when they are absent. Last, the endpoints' hostnames are synced, and the
 * stored hostnames and endpoints are each read once to build the result.
 */
package app.vpn3

import android.webkit.WebSettings
import androidx.room.CoroutinesRoom
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import com.akamai.android.calviren.core.vpn.service.MyVpnService
import app.activation2.QueryTask
import app.etp.DotIpFetcher
import app.etp2.DotMode
import app.etp2.EtpConfig
import app.etp2.EtpPolicy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import model.TriState
import app.eaa.signal.CacheStore
import repository.MappedFlow
import repository.NetworkSource
import app.dns2.GlobalState
import app.tunnel2.TunnelEndpoint
import app.eaa.signal.ipListRefreshCoroutine
import app.hostnames.HostnameSyncer
import utils.logDebug
import utils.logInfo

internal suspend fun EtpStateLoader(
    service: MyVpnService,
    etpConfig: EtpConfig?,
    endpoints: List<TunnelEndpoint>,
    etpPolicy: EtpPolicy?,
    etpEnabled: TriState
): TunnelData {
    logDebug(y7.d_2.a, "EMITTING EAA AND ETP VALUES etpEnabled $etpEnabled")
    GlobalState.appVersion = service.appInfoRepository.version as String
    GlobalState.sessionKey = WebSettings.getDefaultUserAgent(service.baseContext)
    GlobalState.serverInfo = etpConfig

    // A null policy or a null dotMode skips the whole DoT block and leaves GlobalState.state and
    // connectionType unchanged.
    val dotMode = etpPolicy?.dotMode
    if (dotMode != null) {
        // The DoT address is loaded once, and only while DoT is not disabled
        if (dotMode != DotMode.DISABLED && GlobalState.connectionType == null) {
            val etpDotRepository = service.getEtpDotRepository()
            withContext(etpDotRepository.ioDispatcher) { DotIpFetcher(etpDotRepository).fetchDotIp() }
            val dotRepository = service.getEtpDotRepository()
            val dao = dotRepository.dotDao
            val query = N1.w_2.c(0, "SELECT * FROM etp_dot WHERE id = 1")
            val dotRows = CoroutinesRoom.createFlow(
                dao.delegate as EaaDatabase_Impl,
                false,
                arrayOf("etp_dot"),
                QueryTask(10, dao, query)
            )
            // If fetchDotResponse returns null, the next call tries the fetch again.
            GlobalState.connectionType = dotRepository.fetchDotResponse()
        }
        GlobalState.state = dotMode
    }

    // Only TRUE enables ETP; every other TriState value gives false.
    val allowEtp = etpEnabled == TriState.TRUE
    GlobalState.enabled = allowEtp
    GlobalState.errorCode = etpPolicy?.dotPort
    GlobalState.region = etpConfig?.exProxyDomain
    service.pendingAction = etpConfig?.exProxyProbeUrl
    service.pendingRoutes = etpConfig?.httpTest ?: emptyList()
    // This is an exact, case-sensitive match, so "Enable" or a null policy gives false.
    GlobalState.ready = etpPolicy?.lockdownPolicy == "enable"
    // Missing config or fields fall back to defaults. For example, a null etpConfig gives an
    // interval of 0L, 0 retries, 0L between failed probes and empty server lists.
    service.reachabilityIntervalSeconds = etpConfig?.dnsHealthProbeInterval?.toLong() ?: 0L
    GlobalState.retryCount = etpConfig?.dnsHealthProbeMaxRetries?.toInt() ?: 0
    GlobalState.lastUpdate = etpConfig?.dnsFailedProbeRetryInterval?.toLong() ?: 0L
    GlobalState.servers = etpConfig?.networkConfig?.servers ?: emptyList()
    GlobalState.serverList = etpConfig?.networkConfig?.serverList ?: emptyList()

    val log = y7.d_2.a
    log.b("Dot ip : ${GlobalState.connectionType} DotMode: ${GlobalState.state}  EtpConfig : $etpConfig")
    logInfo(
        log,
        "Proxy Config - exProxyDomain: ${GlobalState.region}, exProxyProbeUrl: ${service.pendingAction}, httpTest: ${service.pendingRoutes}"
    )

    // The endpoints' hostname rules are synced to their addresses before the stored list is read.
    ipListRefreshCoroutine(service.vpnThreadManager.hostnames as HostnameSyncer, ArrayList<Any?>(endpoints))
    // first() takes only the current snapshot, so the returned TunnelData does not update by
    // itself; each combined emission needs a new call.
    val hostnames = MappedFlow(service.hostnamesRepository.dao.observeAll(), 3).first()
    val currentEndpoints = NetworkSource(service.tunnelEndpointsRepository.observeEndpoints(), 0).first()

    return TunnelData(
        endpoints,
        hostnames,
        currentEndpoints,
        etpPolicy?.dotMode,
        allowEtp
    )
}
