package app.auth2

import app.calviren.model.ApiResult
import app.calviren.model.ApiSuccess
import app.error.CodedException

/**
 * One attempt of a connector activation call as ApiWrapper.execute retries it: runs [block]; a
 * successful response gives [ApiSuccess] with its body, a failed one throws [CodedException] with
 * its status (so the retry tries again, and ApiWrapper turns what is left into an ApiError). A
 * block that answers with an [ApiResult] is passed through. [completion] is the continuation slot
 * of the decompiled callers, which pass null.
 */
class PostureSignalJob(
    val block: suspend () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend () -> ApiResult<*> {

    override suspend fun invoke(): ApiResult<*> {
        val response = block()
        if (response is v7.P_2<*>) {
            if (!response.a.c()) throw CodedException(response.a.g, response.a.toString())
            return ApiSuccess(response.b)
        }
        return response as ApiResult<*>
    }
}
