/*
 * Re-validates the stored auth session against the identity provider and saves the result with a
 * fresh check time. It reads the session, settings and client credentials from the data store,
 * skips inactive sessions, and throttles repeat checks unless built with offline set to true. A
 * 401 answer marks the saved session as flagged, while any other answer clears the flag.
 */
package app.eaa.signal

import logging.LogTags
import app.calviren.model.ApiError
import app.util.AppUtils
import kotlin.time.Duration.Companion.minutes
import app.model.auth.AuthSession
import app.model.auth.ClientCredentials
import app.settings.SettingsRepository
import app.store.DataStore
import app.time.DateTimeProvider
import com.akamai.android.calviren.core.network.retrofit.IdpRepository
import kotlinx.coroutines.CoroutineScope

internal class AuthStateChecker(
    private val dataStore: DataStore,
    private val offline: Boolean
) : suspend (CoroutineScope) -> Unit? {

    /** The check as a block of withContext (ValidateAuthUseCase runs it on the store's dispatcher). */
    constructor(dataStore: DataStore, offline: Boolean, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(dataStore, offline)

    override suspend fun invoke(scope: CoroutineScope): Unit? = invoke()

    suspend operator fun invoke(): Unit? {
        LogTags.logger.log("checkAuthState")

        val prefs = dataStore.preferencesStore
        // With no stored session the check returns null; every other path returns Unit.
        val auth = prefs.get(AuthSession.serializer(), DataStore.KEY) ?: return null
        val settings = (dataStore.settingsRepository as SettingsRepository).getSettings()
        // Missing credentials fall back to an empty client id rather than aborting the check.
        val clientId = prefs.get(ClientCredentials.serializer(), ClientCredentials.KEY)?.clientId ?: ""

        if (AppUtils.isSessionActive(auth)) {
            // A checker built with offline set to true bypasses the throttle and always calls the
            // server. TunnelTokenFetcher builds it that way after a 4xx.
            val trackLastCheck = !offline
            if (trackLastCheck) {
                // Unless forced, check at most once every five minutes
                val diff = DateTimeProvider.now() - auth.checkedAt
                // For example, with checkedAt three minutes ago the method returns early, but at
                // six minutes it goes on to the server call.
                if (diff <= 5.minutes) return Unit
            }

            val response = (dataStore.apiService as IdpRepository).checkAuthStatus2(settings.idpBase ?: "", clientId, auth.sessionToken)
            // The session is flagged when the server answers 401
            val unauthorized = response is ApiError && response.code == 401
            // The token is kept unchanged and checkedAt is reset to now, which restarts the
            // five-minute window.
            dataStore.save(AuthSession(auth.sessionToken, unauthorized, DateTimeProvider.now()), true)
        }
        return Unit
    }
}
