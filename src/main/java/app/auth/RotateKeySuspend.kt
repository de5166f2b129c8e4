/*
 * Replaces the stored authentication key with one issued by the server. It reads the encrypted key
 * and makes the same key call as the short-lived token request, but with a last argument of 1. On
 * success it writes back a key that keeps the customer and device ids and takes keyId and key from
 * the returned RotationToken. A missing key or a failed call leaves settings as they were.
 */
package app.auth

import app.activation2.VpnMonitor
import app.cas.model.AuthenticationKey
import app.cas.model.RotationToken
import app.network.safeApiCall
import app.calviren.model.ApiSuccess
import com.akamai.android.calviren.core.network.retrofit.EtponKeyCoroutine
import requests.CasRequest

class RotateKeySuspend(
    private val injectedDeps: VpnMonitor
) {
    private var deps: VpnMonitor = injectedDeps
    private lateinit var key: AuthenticationKey

    suspend operator fun invoke(): Any? {
        y7.d_2.a.b("rotateAuthenticationKey()")
        deps = injectedDeps
        val settings = deps.settings
        // The key is kept in a field so the success branch can copy its ids. It is reloaded on
        // every call.
        key = settings.readEncrypted<AuthenticationKey>(settings.cacheSource, "cas_auth_key") ?: return null
        val request = CasRequest(key.customerId, key.deviceId, key.keyId, null)
        val repo = deps.repository
        val d = key.key
        y7.d_2.a.b("rotateAuthenticationKey(request: $request)")
        return when (val r = safeApiCall(block = EtponKeyCoroutine(request, repo, d, null, 1))) {
            is ApiSuccess -> with(deps.settings) {
                // The cast assumes a successful call carries a RotationToken. Any other type
                // throws ClassCastException.
                val token = r.data as RotationToken
                putEncrypted("cas_auth_key", with(key) {
                    AuthenticationKey(
                        customerId,
                        deviceId,
                        token.keyId,
                        token.key
                    )
                }, cacheSource)
            }
            else -> Unit
        }
    }
}
