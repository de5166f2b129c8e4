/*
 * Refreshes the settings and syncs ETP only when it is on and not disabled by the user. It runs
 * the status check and connector registration concurrently and reports success as a Boolean.
 */
package app.auth2

import app.etp.RotateAuthKeyAction
import app.util2.infoEtp
import app.ztc.model.EtpState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.LogTags
import sync.SyncFailedException

internal suspend fun CoroutineScope.syncEtpConfigsContinuation(collector: SettingsCollector): Boolean {
    val refreshedConfig = collector.settingsRepository.refreshSuspend()
    // Both conditions must hold; any other combination falls through to the skip log.
    val activated = refreshedConfig.etpState() == EtpState.TRUE && !refreshedConfig.etpDisabledInUserSettings
    if (activated) {
        return try {
            // Inside coroutineScope, a failure in either async cancels the other and is rethrown
            // here.
            coroutineScope { listOf(
                async {
                    etpStatusCheckContinuation(collector)
                },
                async {
                    connectorRegistrationContinuation(collector)
                }
            ).awaitAll() }
            true //no errors
        } catch (e: SyncFailedException) {
            val vpnRepository = collector.vpnRepository
            withContext(vpnRepository.ioDispatcher) {
                RotateAuthKeyAction(vpnRepository)()
            }
            false // sync failed
        }
    }
    infoEtp(
        LogTags.logger,
        "SyncEtpConfigsUseCase has been skipped => etpActivated: ${refreshedConfig.etpState()}, etpDisabledInUserSettings: ${refreshedConfig.etpDisabledInUserSettings}"
    )
    // A skipped sync is not an error, so it still returns true.
    return true //no errors
}
