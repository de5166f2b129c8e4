package app.vpn3

import android.net.Network
import app.dns2.GlobalState
import logging.LogTags
import app.util3.getConnectivityManager
import com.akamai.android.calviren.core.vpn.service.MyVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * While the scope is active, waits 2 seconds and then reads the active
 * network's DNS servers, drops empty entries and entries ending in `:`,
 * and stores the first one in `GlobalState.dnsHostname` if it differs from
 * the current value and is not `100.64.0.2`.
 */
class DnsServerUpdater(private val vpnService: MyVpnService) {

    internal suspend fun CoroutineScope.updateDnsServers() {
        while (isActive) {
            // The wait comes first, so the first read happens 2 seconds after start.
            delay(2000L)

            val cm = getConnectivityManager(vpnService.baseContext)
            val activeNetwork: Network? = cm.activeNetwork
            val linkProperties = cm.getLinkProperties(activeNetwork)
            val dnsServers: List<String> = linkProperties?.dnsServers?.let { servers ->
                val result = servers
                    .mapNotNull { it.hostAddress }
                result.filter { it.isNotEmpty() && !it.endsWith(":") }.toList()

            } ?: emptyList()
            // Only the first usable server counts; an empty list leaves dnsHostname as it is.
            dnsServers.firstOrNull()?.let {
                if (it != GlobalState.dnsHostname && it != "100.64.0.2") {
                    GlobalState.dnsHostname = it
                    LogTags.info(

                        "Updating dns server ${GlobalState.dnsHostname}"
                    )
                }
            }
        }
    }
}
