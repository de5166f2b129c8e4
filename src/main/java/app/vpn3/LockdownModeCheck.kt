/*
 * Stores the given enabled flag as lockdown mode through the service's lockdown repository.
 */
package app.vpn3

import com.akamai.android.calviren.core.vpn.service.MyVpnService

class LockdownModeCheck(
    private val service: MyVpnService,
    private val enabled: Boolean,
) {
    suspend fun check() {
        service.lockdownModeRepository.setLockdownMode(enabled)
    }
}
