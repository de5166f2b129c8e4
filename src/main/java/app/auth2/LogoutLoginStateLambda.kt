package app.auth2

import app.model.auth.AuthSession
import app.util.AppUtils
import app.ztc.model.Authorized
import app.ztc.model.LoginResult
import app.ztc.model.Unauthorized
import kotlinx.coroutines.flow.flowOf

/**
 * The login-state step of the main view model's app-state chain (VpnViewModel passes it to
 * flatMapLatest): for each (kept session, kept ETP activation code) pair that the chain's combine
 * step hands in, a flow of the login result. The device is activated when it keeps an activation
 * code or an open IdP session: [Authorized] (ETP only without a session; the session expired when
 * the IdP refused it), else [Unauthorized] (the login screen). [owner] is the holder that built
 * the pair (the inventory repository); built over a [LogoutRepository], it logs the session out.
 */
class LogoutCoroutine(
    @JvmField val owner: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(request: Any?): Any? {
        // Built over the IdP's logout repository (FinishSessionCoroutine.kt), it is the IdP log-out.
        if (owner is LogoutRepository) return owner.logout()
        return flowOf(loginResult(request as Pair<*, *>))
    }

    companion object {
        @JvmStatic
        fun loginResult(request: Pair<*, *>): LoginResult {
            val session = request.first as AuthSession?
            val code = request.second as String?
            val sessionOpen = AppUtils.isSessionOpen(session)
            // A session that ended at a log-out keeps no token but stays refused: it shows expired.
            val expired = AppUtils.isSessionExpired(session)
            if (!sessionOpen && !expired && code.isNullOrEmpty()) {
                return Unauthorized("")
            }
            // Mask 8|16|32: no IdP name, user name or logout URL kept here; 64 when a session is
            // open or ended (not ETP only); 2 when there is no session.
            var mask = 8 or 16 or 32
            if (sessionOpen || expired) mask = mask or 64 else mask = mask or 2
            return Authorized(false, session?.sessionToken, expired, null, null, null, false, false, mask)
        }
    }
}
