/*
 * Runs a browser-based authorization-code sign-in and stores its result. startAuthorization
 * records the identity-provider data and launches AuthIntentLambda on scope; the result intent
 * comes back to handleIntent, which reads the AppAuth authorization response extra and hands it to
 * exchangeCode, or calls dataStore.awaitData when there is none. exchangeCode builds a token
 * request, suspends until its callback resumes, then parses the tokens, saves them with the
 * endpoints from idpData and enables the connection manager. idpData and serviceClient are shared
 * state, so startAuthorization and the client setup must come before exchangeCode.
 */
package app.auth3

import app.activation2.ConfigProvider
import app.cas.model.CasEndpoint
import app.common.AppContextHolder
import app.eaa.signal.ConnectionManager
import app.auth2.AppConstants
import app.auth2.SaveAuthDataUseCase
import app.auth2.SessionRunner
import app.model.AuthInfo
import app.model.AuthRequestHolder
import app.request.RequestConfig
import app.settings.SettingsRepository
import app.store.DataStore
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import java.util.Collections
import java.util.LinkedHashMap
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException

class AuthCoordinator(
    val dataStore: DataStore,
    @JvmField val configProvider: ConfigProvider,
    val settingsRepository: SettingsRepository,
    @JvmField val appInfoProvider: AppContextHolder,
    val authTokenParser: TokenParser,
    val saveAuthenticationInfo: SaveAuthDataUseCase,
    val log: SessionRunner,
    @JvmField val context: Context,
    ioDispatcher: w6.c_2,
) {
    /**
     * Always holds the single entry version=2; exchangeCode uses it as the additional exchange
     * parameters and merges it into the token request.
     */
    val extraParams: Map<String, String> = mapOf(Pair("version", "2"))
    /**
     * Coroutine scope built on the injected dispatcher; both the sign-in launch and the login-log
     * coroutine run on it.
     */
    @JvmField val scope = p6.B_2.a(i2.e_2.M(ioDispatcher, p6.B_2.d()))
    /**
     * Set by startAuthorization and read only at the end of exchangeCode; when it is null, both
     * CAS endpoints are saved as empty strings.
     */
    var idpData: AuthRequestHolder? = null
    var pendingRequest: RequestConfig? = null
    /**
     * When null, exchangeCode returns at once without saving anything or calling awaitData;
     * disposeService sets its a flag to true, after which a later exchange throws.
     */
    @JvmField var serviceClient: B.v_2? = null

    /**
     * The activity-result launcher MainActivity registers for the sign-in: the authorization intent
     * goes out through it, and its result comes back to [handleIntent].
     */
    @JvmField
    var launcher: androidx.activity.result.ActivityResultLauncher<*>? = null

    /** [launcher] as the decompiled AuthIntentLambda uses it. */
    val authLauncher: g.g_2?
        get() = launcher?.let { g.g_2(it) }

    /** Releases the browser's custom tabs service (MainActivity calls it when it is destroyed). */
    fun clear() = disposeService()

    /**
     * idpData is stored before the launch, so the exchange that follows this sign-in reads the
     * matching endpoints.
     */
    fun startAuthorization(idpData: AuthRequestHolder) {
        this.idpData = idpData
        p6.B_2.v(scope, null, 0, AuthIntentLambda(this, idpData, null), 3)
    }

    suspend fun exchangeCode(response: P6.h) {
        val clientCreds = configProvider.getClientCredentials()

        // Client credentials have already been read by this point, but nothing else happens
        // without a client.
        val client = serviceClient ?: return

        val extraParams = extraParams

        // Builds the token request for the received authorization code
        i2.e_2.p(extraParams, "additionalExchangeParameters cannot be null")
        // This is an IllegalStateException, so handleIntent's IllegalArgumentException handler
        // does not catch it and it reaches the caller.
        val code: String = response.e
            ?: throw IllegalStateException("authorizationCode not available for exchange request")
        val authRequest: P6.g_2 = response.b
        val configuration: P6.k = authRequest.a_3
        val clientId: String = authRequest.b
        i2.e_2.o(clientId, "clientId cannot be null or empty")

        val additionalParams: MutableMap<String, String> = LinkedHashMap()
        i2.e_2.o("authorization_code", "grantType cannot be null or empty")

        // A request without a redirect URI is not rejected here; it reaches the check further
        // down, which throws IllegalStateException.
        var redirectUri: Uri? = null
        val uri = authRequest.h
        if (uri != null) {
            i2.e_2.p(uri.scheme, "redirectUri must have a scheme")
            redirectUri = uri
        }

        val verifier: String? = authRequest.l
        if (verifier != null) {
            P6.n_2.a(verifier)
        }

        i2.e_2.q(code, "authorization code must not be empty")

        val merged = a.a_2.w(extraParams, P6.u_2.i)
        val sourceNonce: String? = authRequest.k_2
        // A null or empty nonce, for example "", is passed to the token request as null.
        val nonce = if (TextUtils.isEmpty(sourceNonce)) null else sourceNonce

        i2.e_2.p(
            code,
            "authorization code must be specified for grant_type = authorization_code"
        )
        if (redirectUri == null) {
            throw IllegalStateException("no redirect URI specified on token request for code exchange")
        }

        // The merged parameters are wrapped read-only before they go into the token request.
        val mergedParams = Collections.unmodifiableMap(merged)
        val authRequestTokenRequest = P6.u_2(
            configuration,
            clientId,
            nonce,
            "authorization_code",
            redirectUri,
            code,
            verifier,
            mergedParams,
        )

        // Runs the token request and waits for its callback
        val result: net.openid.appauth.TokenResponse? = suspendCoroutine { continuation ->
            val clientSecret = clientCreds.clientSecret

            val clientAuth = F6.g_2(2)
            i2.e_2.p(clientSecret, "mClientSecret cannot be null")
            clientAuth.e = clientSecret

            // The callback resumes the suspended coroutine, and the value it resumes with becomes
            // result.
            val callback = ExchangeCallback(0, continuation)
            // A disposed client throws inside the suspendCoroutine block, so the exchange fails
            // with this exception.
            if (client.a) {
                throw IllegalStateException("Service has been disposed and rendered inoperable")
            }
            S6.a_2.a("Initiating code exchange request to %s", configuration.b)
            val authService = client.c as P6.a_2

            R6.b_2.a
            val taskFlag: Boolean? = authService.a
            val tokenRequestTask =
                P6.i_2(authRequestTokenRequest, clientAuth, callback, taskFlag, context)
            tokenRequestTask.execute(*arrayOf<Void>())
        }

        // A null result calls awaitData and returns; the service is left undisposed and nothing is
        // saved.
        if (result == null) {
            dataStore.awaitData()
            return
        }

        // The custom tabs service is released only after a non-null token response.
        disposeService()
        val authInfo: AuthInfo = authTokenParser.parse(result)
        val authorizationEndpoint: String = authRequestTokenRequest.a.a.toString()
        val tokenEndpoint: String = authRequestTokenRequest.a.b.toString()
        // Keeps the parsed identity and session fields and adds the token and authorization
        // endpoints, in that order, taken from the request's configuration.
        val authData = AuthInfo(
            authInfo.idpBase,
            authInfo.username,
            authInfo.sessionToken,
            authInfo.etpEnabled,
            tokenEndpoint,
            authorizationEndpoint,
        )

        AppConstants.logTag
        // Launched without waiting, so saving proceeds while the login log runs.
        p6.B_2.v(scope, null, 0, LoginLogCoroutine(this, authInfo.idpBase, null), 3)

        val idp = idpData
        // Missing idpData or endpoints fall back to empty strings.
        val extractedData = idp?.endpoints?.dpsEndpoint1 ?: ""
        val baseUrl = idp?.endpoints?.dpsEndpoint2 ?: ""
        saveAuthenticationInfo.saveAuthData(authData, CasEndpoint(extractedData, baseUrl))
        (settingsRepository as ConnectionManager).setEnabled(true)
    }

    /**
     * Returns at once on a second call, because the first call sets the client's flag to true.
     */
    fun disposeService() {
        val client = serviceClient
        if (client != null) {
            if (!client.a) {
                val binder = client.d as i2.g_2

                // The unbind and the reset of the stored service are done under the binder's lock;
                // the flag is set after the lock is released.
                synchronized(binder) {
                    if (binder.d != null) {
                        val activity = binder.a.get()
                        if (activity != null) {
                            activity.unbindService(binder.d)
                        }
                        binder.b.set(null)
                        S6.a_2.a("CustomTabsService is disconnected")
                    }
                }
                client.a = true
            }
        }
    }

    /**
     * A null intent returns without calling awaitData.
     */
    suspend fun handleIntent(intent: Intent?) {
        if (intent == null) return

        try {
            P6.h.k
            val authResponse: P6.h? =
                if (!intent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                    null
                } else {
                    try {
                        P6.h.j0(
                            intent.getStringExtra("net.openid.appauth.AuthorizationResponse")
                        )
                    } catch (jsonError: JSONException) {
                        // The malformed JSON becomes an IllegalArgumentException, which the outer
                        // handler turns into awaitData.
                        throw IllegalArgumentException("Intent contains malformed auth response", jsonError)
                    }
                }

            if (authResponse != null) exchangeCode(authResponse) else dataStore.awaitData()
        } catch (e: IllegalArgumentException) {
            dataStore.awaitData()
        }
    }
}
