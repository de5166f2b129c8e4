/*
 * Resets and relaunches the VPN after a network loss, but only while GlobalState.active is set and
 * the monitor still reports offline.
 */
package app.vpn3

import android.content.Context
import com.akamai.android.calviren.core.vpn.service.MyVpnService
import kotlinx.coroutines.flow.first
import app.dns2.GlobalState
import vpnutil.VpnUtils

internal suspend fun NetworkLossHandler(service: MyVpnService, context: Context?) {
    val lossLog = y7.d_2.a
    // This first online read is only logged; the decision below uses a fresh read.
    lossLog.b("Network-Call Network connection lost online:" + service.networkMonitor.isOnline.first())
    if (!GlobalState.active) {
        return
    }
    // Restart only if the network is still down on a second check
    if (service.networkMonitor.isOnline.first()) {
        return
    }
    val serviceState = MyVpnService.serviceState
    VpnUtils.resetVpn(context!!)
    service.vpnJob.g0()
    service.launchVpnServiceWork.enqueue()
}
