/*
 * Refreshes settings and fetches discovery parameters from the configured idpBase on the client's
 * IO dispatcher. It then stores both dps endpoints back into settings.
 */
package app.auth2

import app.config.DotConfig
import app.client.ClientConfig
import app.model.AuthRequestParams
import app.repository.SettingsRepository
import kotlinx.coroutines.withContext
import y7.d_2

public class DpsEndpointUseCase(
    private val api: ClientConfig,
    private val settingsRepository: SettingsRepository,
) {
    public suspend operator fun invoke() {
        var url: DotConfig = settingsRepository.refreshSuspend()
        d_2.a.b("Refreshing discovery document")
        // An empty idpBase skips the fetch, so previously saved endpoints stay untouched.
        if (url.idpBase.isNotEmpty()) {
            val client: AuthRequestParams? = withContext(api.ioDispatcher) {
                getIntervalDiscovery(api, url.idpBase)
            }
            // A null discovery result returns before the log line and the save.
            if (client == null) return
            d_2.a.b("Dps endpoint saved")
            val dpsEndpoint1 = client.dpsEndpoint1
            // A missing endpoint is saved as an empty string, so both values are always written
            // together.
            var dots = ""
            if (dpsEndpoint1 != null) {
                dots = dpsEndpoint1
            }
            val dpsEndpoint2 = client.dpsEndpoint2 ?: ""
            settingsRepository.saveDpsEndpoints(dots, dpsEndpoint2)
        }
    }
}
