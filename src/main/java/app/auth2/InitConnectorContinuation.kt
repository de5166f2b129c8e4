/*
 * Runs ResetPolicyCoroutine against the VPN state repository, switched onto that repository's IO
 * dispatcher.
 */
package app.auth2

import app.etp.ResetPolicyCoroutine
import kotlinx.coroutines.withContext

internal suspend fun initConnectorContinuation(useCase: SessionCleanupUseCase) {
    val vpnStateRepository = useCase.vpnStateRepository
    withContext(vpnStateRepository.ioDispatcher) {
        ResetPolicyCoroutine(vpnStateRepository)()
    }
}
