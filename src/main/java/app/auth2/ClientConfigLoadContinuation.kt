/*
 * Removes the stored client_config entry from the session repository's settings store.
 */
package app.auth2

import app.policy.SettingsStore

internal suspend fun clientConfigLoadContinuation(useCase: SessionCleanupUseCase) {
    (useCase.sessionRepository.keyValueStore as SettingsStore).removeKey("client_config")
}
