/*
 * Calls the /v1/challenge endpoint with a POST against a caller-chosen base URI and turns the
 * outcome into an ApiResult, so callers get an error value instead of an exception. Each attempt
 * builds its own Retrofit service for the private SeedingTokenAPI interface inside
 * retryWithDefaultBackoff.
 */
package com.akamai.android.calviren.core.network.retrofit

import app.error.CodedException
import okhttp3.logging.HttpLoggingInterceptor
import kotlinx.serialization.json.Json
import logging.Logger
import app.calviren.model.ApiError
import app.calviren.model.ApiResult
import app.calviren.model.ApiSuccess
import retrofit2.Response
import retrofit2.http.POST
import util.initialiseRetrofitService
import app.util3.ComposeUtils.retryWithDefaultBackoff

class SeedingTokenClient(
    val networkJson: Json,
    val loggingInterceptor: HttpLoggingInterceptor,
) {

    /**
     * Result mapping: a 2xx response gives ApiSuccess(Unit) and drops the body, a 404 gives
     * ApiError(404, ...), a CodedException gives its code, and any other exception gives -1.
     */
    suspend fun fetchSeedingToken2(baseUri: String): ApiResult<*> {
        return try {
            Logger.debug("fetchSeedingToken(baseUri: $baseUri)")
            retryWithDefaultBackoff(maxRetryAttempts = 2) {
                // The service is created inside the retried block, so each attempt binds a fresh
                // instance to baseUri.
                val retrofitSeedingToken: SeedingTokenAPI = initialiseRetrofitService(
                    baseUri, networkJson, true, loggingInterceptor
                )
                val response = retrofitSeedingToken.getSeedingToken()
                if (response.isSuccessful) {
                    ApiSuccess(Unit)
                } else {
                    ApiError(response.code(), response.toString())
                }
            }
        } catch (e: CodedException) {
            ApiError(e.code, null)
        } catch (e: Exception) {
            ApiError(-1, null)
        }
    }
}

private interface SeedingTokenAPI {

    @POST("/v1/challenge")
    suspend fun getSeedingToken(): Response<Unit>

}
