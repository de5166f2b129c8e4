/*
 * Reads the encrypted authentication key from settings and sends its ids, plus the key itself,
 * through the key call with a last argument of 0. A missing key returns null. A 401 response
 * throws UnauthorizedException. Any other result returns null.
 */
package app.auth

import app.activation2.VpnMonitor
import app.cas.model.AuthenticationKey
import app.errors.UnauthorizedException
import app.network.safeApiCall
import app.calviren.model.ApiError
import app.calviren.model.ApiSuccess
import com.akamai.android.calviren.core.network.retrofit.EtponKeyCoroutine
import requests.CasRequest

class GetShortLivedTokenSuspend(
    private val deps: VpnMonitor
) {
    suspend fun invoke(): Any? {
        y7.d_2.a.b("getShortLivedToken()")
        val settings = deps.settings
        // The elvis return makes a missing stored key a silent null instead of an error.
        val key = settings.readEncrypted<AuthenticationKey>(settings.cacheSource, "cas_auth_key") ?: return null
        val request = CasRequest(key.customerId, key.deviceId, key.keyId, null)
        val repo = deps.repository
        val d = key.key
        y7.d_2.a.b("authorize(request: $request)")
        // Passing 401 in errorCodes ties in with the ApiError branch, where that code alone is
        // turned into an exception.
        return when (val r = safeApiCall(errorCodes = listOf(401), block = EtponKeyCoroutine(request, repo, d, null, 0))) {
            is ApiSuccess -> r.data
            is ApiError -> if (r.code == 401) throw UnauthorizedException(null) else null
            else -> null
        }
    }
}
