package app.auth2

/**
 * Returns whatever reset() yields, so callers receive an untyped result.
 */
private suspend fun releaseContinuation(useCase: SessionCleanupUseCase): Any? {
    return useCase.authRepository.reset()
}
