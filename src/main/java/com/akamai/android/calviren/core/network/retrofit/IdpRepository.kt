/*
 * Talks to an identity provider per host and client key: getApi builds and caches one token
 * service per envUrl and clientId pair, and the other calls go through it. fetchIdpConfiguration2
 * turns a callback-based discovery lookup into a suspend call. sendIdpSignal2 posts a posture
 * signal and turns its outcomes into Success or Failure. checkAuthStatus2 retries the auth check
 * and maps errors to ApiError. All services share the clients map, which lives as long as the
 * repository does.
 */
package com.akamai.android.calviren.core.network.retrofit

import android.net.Uri
import app.cas.model.SignalResult
import app.error.CodedException
import com.akamai.android.calviren.core.network.retrofit.IdpDiscoveryCallback as SessionManager
import app.network.AuthInterceptor
import app.calviren.model.ApiError
import app.calviren.model.ApiResult
import app.calviren.model.DpsResponse
import app.calviren.model.ErrorCodeException
import app.calviren.model.Failure
import app.calviren.model.Success
import app.calviren.model.UnknownHostFailure
import app.util3.ComposeUtils.retryWithDefaultBackoff
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

// ═════════════════════════════════════════════════════════════
// IDP Configuration
// ═════════════════════════════════════════════════════════════

const val TOKEN_EXCHANGE_GRANT_TYPE =  "session_token"

/**
 * Scope for the apphost session token request in requestSessionToken; OIDC_AUTH_CHECK_SCOPE holds
 * the same value for the auth check calls.
 */
const val OIDC_SCOPE = "openid eaac"

const val OIDC_AUTH_CHECK_SCOPE = "openid eaac"

/**
 * Sent as acceptVersion on each OIDC token request made through the helpers.
 */
const val LEGACY_ACCEPT_VERSION = "2"

// ═════════════════════════════════════════════════════════════
// IDP Connect API
// ═════════════════════════════════════════════════════════════
class IdpRepository(
    val networkJson: kotlinx.serialization.json.Json,
    val loggingInterceptor: g7.a_2
) {

    /**
     * Keyed by the hash of envUrl and clientId together. clientId is bound once, when the service
     * is built, so each envUrl and clientId pair gets its own AuthInterceptor.
     */
    private val clients = mutableMapOf<Int, OidcTokenApi>()

    /**
     * Returns the cached service for this pair and builds it only on first use, so every later
     * call with the same pair gets the same instance with the settings and interceptors fixed at
     * that first build.
     */
    fun getApi(envUrl: String, clientId: String): OidcTokenApi {
        // The newline keeps the two parts apart before hashing, so "ab" with "c" and "a" with "bc"
        // give different strings.
        val key = "$envUrl\n$clientId".hashCode()
        val service = clients[key]
        if (service == null) {
            val retrofitBuilder = v7.S_2()
            // envUrl must be a bare host, because the scheme and the trailing slash are added
            // here.
            retrofitBuilder.a("https://$envUrl/")
            val clientBuilder = T6.t_2()
            clientBuilder.a(loggingInterceptor)
            clientBuilder.f = true
            clientBuilder.b()
            clientBuilder.d()
            clientBuilder.b = T.a_2(1, 2L)
            // TLS 1.2 only
            val connectionSpec = T6.h(T6.i_2.e)
            connectionSpec.d(T6.E_2.TLS_1_2)
            clientBuilder.c(listOf(connectionSpec.a()))
            clientBuilder.a(AuthInterceptor(clientId))
            val client = T6.u_2(clientBuilder)
            retrofitBuilder.a = client
            retrofitBuilder.c.add(b7.k.v(networkJson, r7.j_2.b0("application/json")))
            retrofitBuilder.c.add(v7.b_2(2))
            val retrofit = retrofitBuilder.b()
            val newService = retrofit.k(OidcTokenApi::class.java)
            // Stored before returning so the next call with this pair skips the whole build.
            clients[key] = newService
            return newService
        }
        return service
    }

    /**
     * Fetch IDP configuration from OpenID Connect discovery endpoint.
     */
    suspend fun fetchIdpConfiguration2(discoveryUrl: String): Result<P6.k> {
        y7.d_2.a.b("fetchIdpConfiguration(discoveryUrl: $discoveryUrl)")
        // Suspends until the discovery callback resumes the continuation with the configuration or
        // an error.
        return suspendCoroutine { resultCoroutine ->
            try {
                val uri = Uri.parse("https://$discoveryUrl/")
                // SessionManager is an import alias of IdpDiscoveryCallback; it receives the
                // continuation, so the result has to come back through it.
                P6.k.a(uri, SessionManager(resultCoroutine, this@IdpRepository))
            } catch (ex: Exception) {
                // Only exceptions thrown synchronously while parsing the URI or starting the
                // lookup land here, failing the suspended call at once.
                resultCoroutine.resumeWithException(ex)
            }
        }
    }

    /**
     * Posts signalJson as a text/plain body with the session token and reports the server's answer
     * as a SignalResult inside Success; only thrown exceptions become Failure.
     */
    suspend fun sendIdpSignal2(
        host: String,
        apiKey: String,
        sessionToken: String,
        signalJson: String
    ): ApiResult<*> {

        try {

            y7.d_2.a.b("sendIdpSignal(signalJson: $signalJson)")

            val mediaType = r7.j_2.n0("text/plain")
            val body = w3.a_2.y(signalJson, mediaType)
            val response = getApi(host, apiKey).submitUserSignalPosture(sessionToken, body)

            y7.d_2.a.b("response.errorBody: ${response.c}")

            // A 400 still returns Success, and its flag is true only when the reason equals that
            // exact text.
            if (HttpURLConnection.HTTP_BAD_REQUEST == response.a.g) {
                // A missing body or text that is not JSON yields null here, and msg then becomes
                // the text "null".
                val errorJson = try {
                    response.c?.f()?.let { JSONObject(it) }
                } catch (e: Exception) {
                    null
                }
                // getString throws when the JSON has no reason key; that reaches the outer catch
                // and returns a Failure with code 1.
                val alreadySet = errorJson?.getString("reason") == "akamai_device_id already set"
                val msg = errorJson.toString()
                val result = SignalResult(msg, alreadySet)
                return Success(result)
            } else {
                // For any status other than 400 the flag comes straight from response.a.c() and
                // the message from the parsed body.
                val successful = response.a.c()
                val msg = (response.b as DpsResponse?)?.toString()
                val result = SignalResult(msg, successful)
                return Success(result)
            }
        } catch (ex: Exception) {
            y7.d_2.a.e("sendIdpSignal -> ex: $ex")
            // UnknownHostException maps to the distinct UnknownHostFailure; every other exception
            // becomes ErrorCodeException with code 1.
            val failureReason = when (ex) {
                is UnknownHostException -> UnknownHostFailure
                else -> ErrorCodeException(ex.message, 1)
            }
            return Failure(failureReason)
        }
    }

    /**
     * Checks the session token; failures become an [ApiError] with the HTTP code or -1.
     */
    suspend fun checkAuthStatus2(url: String, clientId: String, authToken: String): ApiResult<*> {
        try {
            y7.d_2.a.b("checkAuthStatus()")
            // CodedException from checkAuthStatusCall keeps its code, cancellation is rethrown, and
            // any other exception maps to -1.
            return retryWithDefaultBackoff(2) { checkAuthStatusCall(url, clientId, authToken) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: CodedException) {
            return ApiError(e.code, null)
        } catch (e: Exception) {
            return ApiError(-1, null)
        }
    }

    companion object {
        /**
         * Returns the string at key with numeric strings handled apart: "0" gives null and "abc"
         * gives "abc", while "5", a non-string value or a missing key give default.
         */
        @JvmStatic
        fun getStringOrDefault(repository: IdpRepository, json: JSONObject, key: String, default: String): String?
        {
            if (json.has(key)) {
                val data = json.get(key)

                if (data is String) {

                    val str = data
                    val num = str.toIntOrNull()
                    if (num != null) {
                        if (0 == num) return null
                    } else {
                        return str
                    }

                }
            }

            return default
        }
    }
}
