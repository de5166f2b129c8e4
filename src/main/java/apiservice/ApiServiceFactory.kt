package apiservice

import kotlinx.serialization.json.Json
import okhttp3.Interceptor

/**
 * Builds the Retrofit of a DPS (posture) base URL on its own OkHttp client: the [json] converter,
 * the [loggingInterceptor] and, where given, a further [interceptor]. A base URL given as a bare
 * host gets the https scheme; a trailing slash is added where it is missing.
 */
class ApiServiceFactory(
    val json: Json,
    val interceptor: Interceptor?,
    val loggingInterceptor: Interceptor,
) {
    constructor(json: Json, loggingInterceptor: Interceptor) : this(json, null, loggingInterceptor)

    fun createRetrofit(baseUrl: String): v7.T_2 {
        val url = (if (baseUrl.contains("://")) baseUrl else "https://$baseUrl").let { if (it.endsWith("/")) it else "$it/" }
        val clientBuilder = T6.t_2()
        clientBuilder.a(loggingInterceptor)
        interceptor?.let { clientBuilder.a(it) }
        val builder = v7.S_2()
        builder.a(url)
        builder.a = T6.u_2(clientBuilder)
        builder.c.add(b7.k.v(json, r7.j_2.b0("application/json")))
        return builder.b()
    }
}
