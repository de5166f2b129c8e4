/*
 * Wraps a legacy activation API built from the given builder and runs calls through a retrying
 * helper, turning failures into an ApiError: a CodedException keeps its code and any other
 * exception becomes -1.
 */
package com.akamai.android.calviren.core.network.retrofit

import app.error.CodedException
import app.auth2.PostureSignalJob
import app.calviren.model.ApiError
import app.calviren.model.ApiResult
import app.util3.ComposeUtils.retryWithDefaultBackoff

// ─── Legacy API wrapper ──────────────────────────────────────

class ApiWrapper(apiRetrofitBuilder: v7.S_2) {

    val api: LegacyActivationApi = apiRetrofitBuilder.b().k(LegacyActivationApi::class.java)

    suspend fun execute(block: suspend () -> Any?): ApiResult<*> {

        try {
            return retryWithDefaultBackoff(2, PostureSignalJob(block, null))
        } catch (e: CodedException) {
            return ApiError(e.code, null)
        } catch (e: Exception) {
            return ApiError(-1, null)
        }
    }
}
