/*
 * Runs FetchConfigAction on the server repository's IO dispatcher; the ETP config sync runs it
 * alongside the status check.
 */
package app.auth2

import app.etp.FetchConfigAction
import kotlinx.coroutines.withContext

internal suspend fun connectorRegistrationContinuation(collector: SettingsCollector) {
    val serverRepository = collector.serverRepository
    withContext(serverRepository.ioDispatcher) {
        FetchConfigAction(serverRepository)()
    }
}
