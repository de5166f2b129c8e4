/*
 * Runs DatabaseClearer on the session store, switched onto that store's IO dispatcher rather than
 * the caller's context.
 */
package app.auth2

import app.eaa.signal.DatabaseClearer
import kotlinx.coroutines.withContext

internal suspend fun configWithContextContinuation(useCase: SessionCleanupUseCase) {
    val sessionStore = useCase.sessionStore
    withContext(sessionStore.ioDispatcher) {
        DatabaseClearer(sessionStore).clear()
    }
}
