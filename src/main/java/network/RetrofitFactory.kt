package network

import kotlinx.serialization.json.Json

/**
 * Builds the Retrofit builder of one backend API (the component's bindings 18, 21, 38 and 43): the
 * base URL, the JSON converter over the app's [Json] and, where given, the OkHttp client. The
 * service clients that take a builder without a client (the management and inventory APIs) add
 * their own; as in ApiServiceFactory, the converter reads and writes application/json.
 */
object RetrofitFactory {
    @JvmStatic
    fun create(baseUrl: String, json: Json, client: okhttp3.Call.Factory?): v7.S_2 {
        val builder = v7.S_2()
        builder.a(baseUrl)
        if (client != null) builder.a = client
        builder.c.add(b7.k.v(json, r7.j_2.b0("application/json")))
        return builder
    }
}
