package app.vpn2

import app.activation2.ConfigProvider
import logging.LogTags
import app.ztc.model.ModelConstants
import com.akamai.android.calviren.core.vpn.service.MyVpnService
import kotlinx.coroutines.flow.first

/**
 * Use case for switching Remote Access mode
 *
 * @param enabled requested remote access state
 * @param config provides the settings repository, the connectivity mode and the VPN controls
 *
 * **Behavior:**
 * 1. Stores the latest remote access setting (false when enabled, true otherwise)
 * 2. If Connectivity mode is not on:
 *    - enabled: stops the VPN
 *    - disabled: starts the VPN
 */

suspend fun switchRemoteAccess(enabled: Boolean, config: ConfigProvider) {
    LogTags.debug("SwitchRemoteAccessUseCase $enabled")
        // The stored flag is the inverse of enabled. It is saved before the connectivity mode
        // check, so it is kept even when the VPN is left alone.
        if (enabled) {
            //store latest remote access setting
            config.remoteAccess.setFullTunnelSettings(false)
        } else {
            //store latest remote access setting
            config.remoteAccess.setFullTunnelSettings(true)
        }
    // 1. based on latest remote access setting check Split Tunnel/Connectivity mode
    if(config.sessionManager.connectivityMode.first() != ModelConstants.TRUE) {
        // 2. if Connectivity mode is off
        if(!enabled) {
            // 3. start vpn
            MyVpnService.startVpnService(config.context)
        }else{
            // Remote access on stops the VPN and off starts it. When connectivity mode is TRUE the
            // VPN is neither started nor stopped.
            config.appContext.stopVpn()
        }
    }
}
