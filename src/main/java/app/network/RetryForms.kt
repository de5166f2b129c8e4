package app.network

import app.calviren.model.ApiResult

/**
 * [invokeWithRetryDefault] in the form the ETP use cases call it: the retryable statuses first and
 * the call as a trailing block, whose response body type the result keeps.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> invokeWithRetryDefault(
    retryableHttpCodes: List<Int>? = null,
    block: suspend () -> v7.P_2<T>,
): ApiResult<T>? = invokeWithRetryDefault(2, block, retryableHttpCodes) as ApiResult<T>?

/** The retrying call under the name the policy fetch uses. */
object ApiCalls {
    suspend fun execute(times: Int, block: suspend () -> Any?, retryableHttpCodes: List<Int>? = null): ApiResult<Any?>? =
        invokeWithRetryDefault(times, block, retryableHttpCodes)
}
