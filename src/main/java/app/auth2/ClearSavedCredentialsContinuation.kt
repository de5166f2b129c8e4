/*
 * Removes the saved activation profile, connector id and customer entries, then deletes the two
 * ETP auth keys straight from the underlying SharedPreferences with a blocking commit.
 */
package app.auth2

import android.content.SharedPreferences

internal suspend fun clearSavedCredentialsContinuation(useCase: SessionCleanupUseCase) {
    val keyValueStore = useCase.serverRepository.keyValueStore
    keyValueStore.removeKey("ucs_activation_profile")
    keyValueStore.removeKey("connector_id")
    keyValueStore.removeKey("customer")
    (keyValueStore.prefs as SharedPreferences).edit().remove("etp_cas_auth_key").remove("etp_dns_auth_token").commit()
}
