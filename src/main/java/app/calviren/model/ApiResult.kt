package app.calviren.model

/**
 * The outcome of a backend call as the use cases read it: [ApiSuccess] with the response body, or
 * [ApiError] with the HTTP status (-1 when no response came). The DPS/IdP signal calls answer with
 * [Success] / [Failure] instead.
 */
interface ApiResult<out T>

/** A successful call; [data] is the converted response body. */
data class ApiSuccess<out T>(val data: T) : ApiResult<T>

/** A failed call: [code] is the HTTP status, or -1 when the call failed without a response. */
data class ApiError(val code: Int, val message: String?) : ApiResult<Nothing>
