/*
 * Clears the tunnel tokens repository as one step of session cleanup.
 */
package app.auth2

internal suspend fun runUseCaseContinuation(useCase: SessionCleanupUseCase) {
    useCase.tunnelTokensRepository.clear()
}
