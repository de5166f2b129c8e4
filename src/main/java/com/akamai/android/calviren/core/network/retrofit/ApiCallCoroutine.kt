/*
 * Forwards the registration calls to the repository's api, and fetches a seeding token with a
 * client that is built anew on each call for the given host.
 */
package com.akamai.android.calviren.core.network.retrofit

import app.error.CodedException as HttpStatusException
import model.SeedingToken
import requests.EtpRegistrationRequest

suspend fun DotRepository.registerUser(
    etpRegistrationRequest: EtpRegistrationRequest,
) = api.register(etpRegistrationRequest)

suspend fun DotRepository.registerUserName(userName: String) =
    api.submitUserName(userName)

suspend fun SeedingTokenClient.fetchSeedingToken(
    seedingTokenUrl: String,
): SeedingToken {
    val retrofit = v7.S_2().apply {
        a("https://$seedingTokenUrl/")
        val okHttpClient = T6.t_2().also {
            it.a(loggingInterceptor)
            it.f = true
        }
        a = T6.u_2(okHttpClient)
        c.add(b7.k.v(networkJson, r7.j_2.b0("application/json")))
    }.b()

    val api = retrofit.k(SeedingTokenApi::class.java)
    val response = api.getSeedingToken()
    // When c() is true, a missing body makes !! throw; otherwise response.a.g goes into
    // HttpStatusException, so callers get an exception and never a null token.
    if (response.a.c()) {
        return SeedingToken(response.b!!.token)
    } else {
        throw HttpStatusException(response.a.g, null)
    }
}
