/*
 * Runs DeleteEtpPolicyCoroutine on the connection repository's IO dispatcher and hands back
 * whatever it returns, which may be null.
 */
package app.auth2

import app.etp.DeleteEtpPolicyCoroutine
import kotlinx.coroutines.withContext

internal suspend fun connectorCheckContinuation(useCase: SessionCleanupUseCase): Unit? {
    val connectionRepository = useCase.connectionRepository
    return withContext(connectionRepository.ioDispatcher) {
        DeleteEtpPolicyCoroutine(connectionRepository)()
    }
}
