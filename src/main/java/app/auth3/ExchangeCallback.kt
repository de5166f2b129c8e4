package app.auth3

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse
import y7.d_2

/**
 * The end of the code exchange (AuthCoordinator.exchangeCode): AppAuth calls it with the token
 * response, or with the error that stopped it; the waiting exchange resumes with the response,
 * null when there is none (the error is logged). [kind] is the selector R8 gave the merged callback
 * classes; the exchange uses 0.
 */
class ExchangeCallback(
    @JvmField val kind: Int,
    @JvmField val continuation: Continuation<TokenResponse?>,
) : AuthorizationService.TokenResponseCallback {
    override fun onTokenRequestCompleted(response: TokenResponse?, ex: AuthorizationException?) {
        if (ex != null) {
            d_2.a.e("Token exchange failed: ${ex.error} ${ex.errorDescription}")
        }
        continuation.resume(response)
    }
}
