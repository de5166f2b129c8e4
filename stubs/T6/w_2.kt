package T6

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Stand-in under the decompiler's name T6.w_2: the RequestBody over a file that OkHttp's
 * File.asRequestBody(contentType) returns (an anonymous class in OkHttp). Hands on to it.
 */
fun w_2(contentType: MediaType?, file: File): RequestBody = file.asRequestBody(contentType)
