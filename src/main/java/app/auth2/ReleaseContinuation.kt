/*
 * Resets the auth repository and passes its result back unchanged.
 */
package app.auth2

internal suspend fun releaseContinuation(useCase: SessionCleanupUseCase): Any? {
    return useCase.authRepository.reset()
}
