/*
 * Runs DatabaseCleaner for the tunnel token use case on that use case's own IO dispatcher.
 */
package app.auth2

import app.eaa.signal.DatabaseCleaner
import kotlinx.coroutines.withContext

internal suspend fun observeFlowContinuation(useCase: SessionCleanupUseCase) {
    val tunnelTokenUseCase = useCase.tunnelTokenUseCase
    withContext(tunnelTokenUseCase.ioDispatcher) {
        DatabaseCleaner(tunnelTokenUseCase).invoke()
    }
}
