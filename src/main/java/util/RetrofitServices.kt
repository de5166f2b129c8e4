package util

import kotlinx.serialization.json.Json
import okhttp3.Interceptor

/**
 * A Retrofit service [T] for the host [baseUri] (a bare host; https and the trailing slash are
 * added) on its own OkHttp client with [loggingInterceptor], retrying on connection failure when
 * [retryOnConnectionFailure], with the [json] converter.
 */
inline fun <reified T> initialiseRetrofitService(
    baseUri: String,
    json: Json,
    retryOnConnectionFailure: Boolean,
    loggingInterceptor: Interceptor,
): T {
    val clientBuilder = T6.t_2()
    clientBuilder.a(loggingInterceptor)
    clientBuilder.f = retryOnConnectionFailure
    val builder = v7.S_2()
    builder.a("https://$baseUri/")
    builder.a = T6.u_2(clientBuilder)
    builder.c.add(b7.k.v(json, r7.j_2.b0("application/json")))
    return builder.b().k(T::class.java)
}
