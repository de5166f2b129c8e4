/*
 * Forwards each distinct settings value to EaaDisabledLogContinuation. collectLatest cancels an
 * unfinished handler when newer settings arrive, and the call suspends while the flow stays
 * active.
 */
package app.vpn3

import com.akamai.android.calviren.core.vpn.service.MyVpnService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import repository.SettingsRepository

internal suspend fun SettingsCollector(service: MyVpnService) {
    (service.settingsRepository as SettingsRepository)
        .settings
        .distinctUntilChanged()
        .collectLatest { EaaDisabledLogContinuation(2, null).invoke(it, null) }
}
