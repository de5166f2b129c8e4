package app.auth2

import app.store.DataStore
import app.eaa.signal.AuthStateChecker
import logging.LogTags
import app.model.auth.AuthSession
import app.util.AppUtils
import kotlinx.coroutines.withContext

class ValidateAuthUseCase(val dataStore: DataStore) {
    suspend operator fun invoke(authSessionIn: AuthSession? = null, forceRefresh: Boolean = false) {
        LogTags.debug("ValidateAuthUseCase")
        // A session passed in takes precedence over the one read from the store's session flow.
        val authSession = authSessionIn ?: s6.b0_2.n(dataStore.sessionFlow) as AuthSession?
        if (AppUtils.isSessionValid(authSession)) {
            // A valid session needs no further auth-state check.
            return
        }
        // Session is not valid: re-check the auth state on the store's dispatcher
        withContext(dataStore.dispatcher, AuthStateChecker(dataStore, forceRefresh, null))
    }

    /** The use case under the name the posture-signal worker calls it by (no session passed in, no forced refresh). */
    suspend fun execute() = invoke()

    /** The use case under the name the VPN request handling and its resume frame (AuthContinuation) call it by. */
    suspend fun validate(authSessionIn: AuthSession? = null, forceRefresh: Boolean = false) = invoke(authSessionIn, forceRefresh)
}
