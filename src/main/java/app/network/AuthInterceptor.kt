package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the IdP client id (the tenant's API key) to every request of the IdP client it is installed
 * in, as the header `client_id`.
 */
class AuthInterceptor(private val clientId: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("client_id", clientId).build())
}
