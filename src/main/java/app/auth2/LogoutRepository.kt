package app.auth2

import app.model.auth.ClientCredentials
import app.policy.SettingsStore
import app.settings.SettingsRepository
import app.store.DataStore
import com.akamai.android.calviren.core.network.retrofit.IdpRepository
import kotlinx.coroutines.CoroutineDispatcher
import logging.LogTags

/**
 * The IdP log-out of a session that ends (FinishSessionCoroutine.kt runs it as LogoutCoroutine on
 * [dispatcher]): the IdP of the settings ends the stored session (its api/v2/logout, with the OIDC
 * client the sign-in used). Best effort: an IdP that cannot be reached does not stop the log-out.
 */
class LogoutRepository(
    private val idpRepository: IdpRepository,
    private val settingsRepository: SettingsRepository,
    private val sessions: DataStore,
    private val clients: SettingsStore,
    @JvmField val dispatcher: CoroutineDispatcher,
) {
    suspend fun logout() {
        val session = sessions.sessionFlow.value ?: return
        val idpBase = settingsRepository.getSettings().idpBase?.takeIf { it.isNotEmpty() } ?: return
        val client = clients.get(ClientCredentials.serializer(), ClientCredentials.KEY) ?: return
        try {
            idpRepository.getApi(idpBase, client.clientId).logout(session.sessionToken)
        } catch (e: Exception) {
            LogTags.error("logout", e)
        }
    }
}
