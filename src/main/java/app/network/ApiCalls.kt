package app.network

import app.calviren.model.ApiError
import app.calviren.model.ApiResult
import app.calviren.model.ApiSuccess
import app.error.CodedException
import app.util3.ComposeUtils

/**
 * Runs one backend call [block] with retry and reports its outcome as an [ApiResult]: a successful
 * response gives [ApiSuccess] with its body; a failed one is tried again (up to [times] attempts in
 * all, with the default backoff) when its status is in [retryableHttpCodes] or is a server error,
 * and otherwise gives [ApiError] with its status at once. A call that still fails gives [ApiError]
 * with the status, or -1 when it failed without a response. A block that already answers with an
 * [ApiResult] (or null) is passed through.
 */
suspend fun invokeWithRetryDefault(
    times: Int = 2,
    block: suspend () -> Any?,
    retryableHttpCodes: List<Int>? = null,
): ApiResult<Any?>? {
    return try {
        ComposeUtils.retryWithDefaultBackoff(times) {
            when (val response = block()) {
                is v7.P_2<*> -> {
                    val code = response.a.g
                    when {
                        response.a.c() -> ApiSuccess(response.b)
                        retryableHttpCodes.orEmpty().contains(code) || code >= 500 -> throw CodedException(code, response.a.toString())
                        else -> ApiError(code, response.a.toString())
                    }
                }
                is ApiResult<*> -> response
                null -> null
                else -> ApiSuccess(response)
            }
        }
    } catch (e: CodedException) {
        ApiError(e.code, e.message)
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiError(-1, e.message)
    }
}

/** The CAS calls' name for [invokeWithRetryDefault]; [errorCodes] are the statuses retried. */
suspend fun safeApiCall(times: Int = 2, block: suspend () -> Any?, errorCodes: List<Int>? = null): ApiResult<Any?>? =
    invokeWithRetryDefault(times, block, errorCodes)
