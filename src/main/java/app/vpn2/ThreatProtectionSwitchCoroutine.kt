/*
 * Applies a threat protection switch. It reads shouldStopVpn and shouldRestartVpn once, then
 * stores the setting (false when enabled, true when disabled) and stops or starts the VPN
 * depending on those two flags.
 */
package app.vpn2

import app.activation2.DatabaseDao
import logging.LogTags
import com.akamai.android.calviren.core.vpn.service.MyVpnService

suspend fun switchThreatProtection(
    enabled: Boolean, deps: DatabaseDao
) {
    LogTags.debug("SwitchThreatProtectionUseCase $enabled")
    val shouldStopVpn = deps.connection.shouldStopVpn()
    val shouldRestartVpn = deps.connection.shouldRestartVpn()
    // Example: enabled with shouldStopVpn stops the VPN, and so does enabled with only
    // shouldRestartVpn. Disabled starts it when either flag is true.
    if (shouldStopVpn
        && enabled
    ) {
        deps.connection.setThreatProtectionSettings(false)
        deps.appContext.stopVpn()
    }
    else {
        if (enabled) {
            if (shouldRestartVpn) {
                deps.appContext.stopVpn()
            }
            deps.connection.setThreatProtectionSettings(false)
        }
        else {
            if (shouldStopVpn) {
                deps.connection.setThreatProtectionSettings(true)
                MyVpnService.startVpnService(deps.context)
            }
            else {
                if (shouldRestartVpn) {
                    MyVpnService.startVpnService(deps.context)
                }
                deps.connection.setThreatProtectionSettings(true)
            }
        }
    }
}
