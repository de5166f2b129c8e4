package app.service3

import app.dns2.GlobalState

/** Whether the VPN is running: MyVpnService.startVpn marks it active and stopVpn clears it. */
object VpnStatus {
    @JvmStatic
    val isRunning: Boolean
        get() = GlobalState.active
}
