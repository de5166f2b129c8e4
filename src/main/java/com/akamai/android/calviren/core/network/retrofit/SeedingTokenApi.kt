package com.akamai.android.calviren.core.network.retrofit

import model.SeedingToken
import retrofit2.http.POST

/** The seeding host's challenge call: answers with the seeding token. */
interface SeedingTokenApi {
    @POST("v1/challenge")
    suspend fun getSeedingToken(): v7.P_2<SeedingToken>
}
